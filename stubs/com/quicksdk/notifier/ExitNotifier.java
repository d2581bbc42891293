/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk.notifier;

public interface ExitNotifier
{
	void onSuccess();
	void onFailed(String error, String trace);
}
