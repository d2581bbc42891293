/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk.notifier;

public interface LoginNotifier
{
	void onSuccess(com.quicksdk.entity.UserInfo info);
	void onCancel();
	void onFailed(String error, String trace);
}
