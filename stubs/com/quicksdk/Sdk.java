/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** Init, exit and the activity's events. */
public class Sdk
{
	public static final String TAG = "QuickSDK";
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance()
	{
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey)
	{
		if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty())
			QuickSDK.getInstance().initNotifier.onFailed("productCode and productKey are required", "");
		else
			QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity)
	{
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	/**
	 * Each lifecycle method in this stub only writes its name to the log, while QuickSDK passes
	 * these activity events on to the channel SDK.
	 */
	public void onCreate(Activity activity)
	{
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity)
	{
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity)
	{
		Log.d(TAG, "onRestart");
	}

	public void onPause(Activity activity)
	{
		Log.d(TAG, "onPause");
	}

	public void onResume(Activity activity)
	{
		Log.d(TAG, "onResume");
	}

	public void onStop(Activity activity)
	{
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity)
	{
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent)
	{
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
