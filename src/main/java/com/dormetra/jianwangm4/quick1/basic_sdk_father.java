/*
 * Declares the calls the bridge offers: MD5 hashing, payment, init, sign-in, sign-out and account
 * switch, role info, showFloat, exit, and the Android callbacks. sg builds one implementation,
 * basic_sdk, in onCreate, calls rawInit at once, and forwards its lifecycle, new-intent,
 * activity-result and permission callbacks to the methods of the same names.
 */
package com.dormetra.jianwangm4.quick1;

import android.content.Intent;

import java.security.NoSuchAlgorithmException;

/**
 * The bridge's calls that the game and sg make; basic_sdk carries them to QuickSDK.
 */
public interface basic_sdk_father
{
	String md5(String s) throws NoSuchAlgorithmException;
	void paySDK(String orderId, String amountF, String pszTransactionNum, String pszProductId,
			String pszProductName, String pszRoleId, String pszRoleName,
			String pszNotifyUrl, String pszCustomInfo);
	void initSDK(String jsonStr);
	void rawInit();
	boolean isShowList();
	String getIdentity();
	void loginSDK(String jsonStr);
	void logoutSDK(String jsonStr);
	void changeLogin(String jsonStr);
	void setUserInfo(String param);
	String getUserInfo(String jsonStr);
	void showFloat(String jsonStr);
	void processResult(int requestCode, int resultCode, Intent data);
	/**
	 * sg calls this from onBackPressed instead of the default back handling.
	 */
	void exitSDK();
	void onStart();
	void onRestart();
	void onPause();
	void onResume();
	void onStop();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onRequestPermissionsResult(int requestCode,String[] permission,int[] grantResults);
}
