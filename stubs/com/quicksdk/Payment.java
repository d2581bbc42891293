/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** A billing stand-in: it keeps the order and always answers unpaid. */
public class Payment
{
	private static final Payment instance = new Payment();
	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance()
	{
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role)
	{
		this.order = order;
		this.role = role;
		QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
	}
}
