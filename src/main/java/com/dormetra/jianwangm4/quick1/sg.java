package com.dormetra.jianwangm4.quick1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The game's activity and the program's start. It makes the bridge with itself as context and
 * hands it the activity's events. There is no game engine here, so what the bridge hands the game
 * is written to the log as "type code msg".
 */
public class sg extends Activity
{
	public static final String TAG = "sg";
	public basic_sdk_father sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sdk = new basic_sdk(new basic_sdk.lambda()
		{
			public void rock(int type, int code, String msg)
			{
				Log.i(TAG, type + " " + code + " " + msg);
			}
		}, this);
		sdk.rawInit();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		sdk.onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		sdk.onRestart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		sdk.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		sdk.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		sdk.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		sdk.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		sdk.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed()
	{
		sdk.exitSDK();
	}
}
