/* Stand-in for QuickSDK (not QuickSDK itself): lets the bridge run without the channel SDK. */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** An order as the game hands it over; toString shows every value set. */
public class OrderInfo
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void setGoodsDesc(String value)
	{
		values.put("GoodsDesc", value);
	}
	public void setCpOrderID(String value)
	{
		values.put("CpOrderID", value);
	}
	public void setGoodsName(String value)
	{
		values.put("GoodsName", value);
	}
	public void setCount(int value)
	{
		values.put("Count", value);
	}
	public void setAmount(int value)
	{
		values.put("Amount", value);
	}
	public void setGoodsID(String value)
	{
		values.put("GoodsID", value);
	}
	public void setExtrasParams(String value)
	{
		values.put("ExtrasParams", value);
	}
	public void setCallbackUrl(String value)
	{
		values.put("CallbackUrl", value);
	}

	public String getCpOrderID()
	{
		return (String) values.get("CpOrderID");
	}

	public String toString()
	{
		return values.toString();
	}
}
