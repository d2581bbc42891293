/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk.notifier;

public interface SwitchAccountNotifier
{
	void onSuccess(com.quicksdk.entity.UserInfo info);
	void onFailed(String error, String trace);
	void onCancel();
}
