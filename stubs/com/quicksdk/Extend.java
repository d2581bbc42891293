/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk;

import android.content.Context;

import java.util.UUID;

/** The channel and the device. */
public class Extend
{
	private static final Extend instance = new Extend();
	private final String deviceId = UUID.randomUUID().toString();

	public static Extend getInstance()
	{
		return instance;
	}

	/** This stand-in's channel number. */
	public int getChannelType()
	{
		return 0;
	}

	/** An id of this install, the same across calls. */
	public String getDeviceID(Context context)
	{
		return deviceId;
	}
}
