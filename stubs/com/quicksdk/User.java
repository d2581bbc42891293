/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/** Sign-in and the game role. Only a caller of the stand-in, such as a test, sets the account. */
public class User
{
	private static final User instance = new User();
	public UserInfo account;
	public GameRoleInfo role;
	public boolean isCreateRole;

	public static User getInstance()
	{
		return instance;
	}

	/** Signs the current account in; with none the player is taken to have closed the login. */
	public void login(Activity activity)
	{
		if (account != null)
			QuickSDK.getInstance().loginNotifier.onSuccess(account);
		else
			QuickSDK.getInstance().loginNotifier.onCancel();
	}

	public void logout(Activity activity)
	{
		account = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole)
	{
		this.role = role;
		this.isCreateRole = isCreateRole;
	}
}
