/*
 * Connects a game to the QuickSDK account and payment library and reports each outcome through the
 * lambda callback as a message type, a status code and a text or JSON string. Startup goes through
 * rawInit, which calls init once both phone-state and storage permissions are held, or requests
 * them; the permission result handler then calls init. init registers listeners for init, login,
 * logout, account switch, pay and exit, then starts the SDK. setUserInfo sends the role to the SDK
 * and keeps server name, party name and create time in static fields that paySDK reuses when it
 * builds an order.
 */
package com.dormetra.jianwangm4.quick1;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class basic_sdk implements basic_sdk_father
{
	/**
	 * Message type ids passed as the first argument of lambda.rock, so the receiver can tell which
	 * flow a result belongs to.
	 */
	public static int msg_init = 1;
	public static int msg_login = 2;
	public static int msg_switch = 3;
	public static int msg_pay = 4;
	public static int msg_config = 5;
	public static int msg_realname = 6;
	public static int msg_nonsupport_authorize = 7;
	public static String productCode = "YOUR_PRODUCT_CODE"; //游戏productCode
	public static String productKey = "YOUR_PRODUCT_KEY"; //游戏productKey
	/**
	 * Static and empty until setUserInfo fills it; paySDK falls back to a fixed party name while
	 * it stays empty.
	 */
	public static String partyName = "";
	/**
	 * Empty until setUserInfo runs; while empty, paySDK sets no create time on the role.
	 */
	public static String roleCreateTime = "";
	
	/**
	 * Set only by setUserInfo, so an order placed before any role is set carries an empty server
	 * name.
	 */
	static String serverName = "";
	
	
	/**
	 * Every SDK call, dialog and preference lookup goes through this reference via context().
	 */
	sg _context;
	lambda _callback;
	/**
	 * Set true before any listener is registered, so later init calls return at once and the
	 * listeners are registered once.
	 */
	public boolean isInit = false;

	basic_sdk(lambda callback,sg context)
	{
		_context = context;
		_callback = callback;
		context().runOnUiThread(new Runnable(){
			public void run()
			{
			}});

	}

	public sg context()
	{
		return _context;
	}
	/**
	 * Hashes the bytes of s in the platform default charset and renders each byte as two lowercase
	 * hex digits, giving a 32-character string.
	 */
	public String md5(String s) throws NoSuchAlgorithmException
	{
		byte[] buf = s.getBytes();
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(buf);
		byte [] digest = md5.digest();
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) 
			{
				sb.append(String.format("%02x", b & 0xff));
			}
		return sb.toString();
	}
	/**
	 * The paying role's level, vip, gold and server id come from the pszCustomInfo JSON, and each
	 * defaults to "1".
	 */
	public void paySDK(String orderId, String amountF, String pszTransactionNum, String pszProductId,
			String pszProductName, String pszRoleId, String pszRoleName,
			String pszNotifyUrl, String pszCustomInfo)
	{

		String level = "1";
		String vip = "1";
		String gold = "1";
		String svrId = "1";
		
		// getString throws on the first missing key, so any fields after it keep their "1"
		// default; for example, without "gold", both gold and svrId stay "1".
		try{
			JSONObject jo = new JSONObject(pszCustomInfo);
			level = jo.getString("level");
			vip = jo.getString("vip");
			gold = jo.getString("gold");
			svrId = jo.getString("svrid");
		}catch(Exception e){e.printStackTrace();}

		// amountF must be a whole-number string: "6" parses, while "6.0" throws
		// NumberFormatException, which is not caught here.
		int amount = Integer.parseInt(amountF);
		String amountMoney = String.valueOf(amount*100);
		//game_role.json信息
		GameRoleInfo gameRole = new GameRoleInfo();
		//区服Id
		gameRole.setServerID(svrId);
		//区服名称
		gameRole.setServerName(serverName);
		//角色名称
		gameRole.setGameRoleName(pszRoleName);
		//角色Id
		gameRole.setGameRoleID(pszRoleId);
		//角色等级
		gameRole.setGameUserLevel(level);
		//设置角色战力, 必须为String类型
		String power = String.valueOf(Integer.valueOf(level)*100);
		// Power is derived as level times 100, so level "5" gives "500"; a non-numeric level
		// throws outside the try block.
		gameRole.setGameRolePower(power);
		//角色充值累计vip
		gameRole.setVipLevel(vip);
		//当前角色拥有的游戏币
		gameRole.setGameBalance(gold);
		//角色所属帮派
		if(partyName.length() > 0)
			gameRole.setPartyName(partyName);
		else
			gameRole.setPartyName("封神霸业");
		//用来记录创建角色的时间，标准格式：yyyy-MM-dd HH:mm:ss
		if(roleCreateTime.length() > 0)
			gameRole.setRoleCreateTime(roleCreateTime);
		//order.json各个参数
		//商品描述
		OrderInfo order = new OrderInfo();
		// The order is always one unit of a fixed goods name, priced at the integer amount.
		order.setGoodsDesc(pszProductName);
		//CP订单号
		order.setCpOrderID(orderId);
		//交易名称
		order.setGoodsName("元宝");
		//购买商品数量
		order.setCount(1);
		//总价
		order.setAmount(Integer.parseInt(amountF));
		//游戏中的对应此次支付的商品ID
		order.setGoodsID(pszProductId); 
		//游戏中自己的拓展参数，会传递给服务器的支付回调接口
		String extrasParams = orderId+"-"+context().getPackageName();
		// Joins the CP order id and package name with a hyphen; order "A1" in package "com.x"
		// gives "A1-com.x".
		order.setExtrasParams(extrasParams);
		//支付回调地址
		order.setCallbackUrl(pszNotifyUrl);
		//调用SDK的支付功能
		Payment.getInstance().pay(context(), order, gameRole);
	}
	/**
	 * Ignores jsonStr and reports a config message and then an init message with the text
	 * "laterLogin", both as SUCCESS.
	 */
	public void initSDK(String jsonStr)
	{
		try{
			JSONObject data = new JSONObject();
			data.put("fuckYouJava", "true");
			_callback.rock(msg_config, SDKStatusCode.SUCCESS.value, data.toString());

			_callback.rock(msg_init, SDKStatusCode.SUCCESS.value, "laterLogin");
		}catch(JSONException e){e.printStackTrace();}
	}
	/**
	 * Builds the login payload for the game. The user name is URL-encoded in the platform default
	 * charset, so a space becomes "+". Any exception is only logged, and no login message is sent.
	 */
	public void callLogin(UserInfo info)
	{
		try{
			String login_un = URLEncoder.encode(info.getUserName());

			JSONObject json1 = new JSONObject();
			json1.put("userName", login_un);
			json1.put("uid", info.getUID());
			json1.put("token", info.getToken());
			json1.put("channel_code", Extend.getInstance().getChannelType());
			json1.put("appName",  context().getPackageName());
			_callback.rock(msg_login, SDKStatusCode.SUCCESS.value, json1.toString());
		}catch(Exception e){Log.d("LOGIN3", "EXED");e.printStackTrace();}

	}
	public void init()
	{
		if(isInit==false)
		{
			isInit = true;
			// The listeners are set first and Sdk init is called last, so they are in place when
			// the init result comes back.
			QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
				@Override
				public void onSuccess() {
					//初始化成功,开启SDK拉去公告等针对初始化成功的操作
					Log.d("init SDk","success");
					String initMsg = "success";
					try{
						JSONObject json =new JSONObject(); 
						json.put("productCode", productCode);
						json.put("productKey", productKey);
						// On success the game receives product code, key, channel and device id as
						// JSON; if building that JSON fails, it receives the plain text "success".
						json.put("channelId", Extend.getInstance().getChannelType());
						json.put("deviceId", Extend.getInstance().getDeviceID(context()));
						initMsg = json.toString();
					}catch(Exception e) {Log.d("LOGIN3", "EXED");e.printStackTrace(); }
					_callback.rock(msg_init, SDKStatusCode.SUCCESS.value, initMsg);
				}
				@Override
				public void onFailed(String error, String trace) {
					//初始化逻辑异常,可以弹出游戏初始化失败UI提示
					Log.d("init SDk","fail");
					_callback.rock(msg_init, SDKStatusCode.FAIL.value, "fail");
				}
			}).setLoginNotifier(new LoginNotifier() {
		
				@Override
				public void onSuccess(UserInfo info) {
					// A null user gets no callback at all, so the game sees neither success nor
					// failure for that login.
					if (info != null) {
						Log.d("LOGIN","trylogin");
						callLogin(info);
					}
				}

				@Override
				public void onCancel() {
					_callback.rock(msg_login, SDKStatusCode.CANCEL.value, "cancel");
				}

				@Override
				public void onFailed(String error, String trace) {	
					_callback.rock(msg_login, SDKStatusCode.FAIL.value, "failed");
				}
			}).setLogoutNotifier(new LogoutNotifier() {
				@Override
				public void onSuccess() {
					//logout
					_callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
				}

				@Override
				public void onFailed(String error, String trace) {
					
				}
			}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
				@Override
				public void onSuccess(UserInfo info) {
					if (info != null) {
						// A switch is reported first, and then the new account goes through the
						// normal login path, so the game gets a switch message followed by a login
						// message.
						_callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
						callLogin(info);
					}
				}
				@Override
				public void onFailed(String error, String trace) {
				}
				@Override
				public void onCancel() {
				}
			}).setPayNotifier(new PayNotifier() {
				@Override
				//success void
				public void onSuccess(String sdkOrderID, String cpOrderID,
						String extrasParams) {
				
	
				}
				@Override
				//cancel void
				public void onCancel(String cpOrderID) {
					
				}
				@Override
				//failed void
				public void onFailed(String cpOrderID, String error, String trace) {	
				}
			}).setExitNotifier(new ExitNotifier() {
				@Override
				public void onSuccess() {
					// Finishing the activity here is what ends the game after the SDK exit flow,
					// whichever path exitSDK takes.
					context().finish();
				}
				@Override
				public void onFailed(String error, String trace) {
				}
			});
			//参数productCode, productKey
			Sdk.getInstance().init(context(), productCode, productKey);
		}
	}
	/**
	 * Must run before init: it calls the SDK's onCreate and sets landscape mode, then leads to
	 * init directly or through the permission request with request code 1.
	 */
	public void rawInit()
	{
		Sdk.getInstance().onCreate(context());
		//是否横屏显示
		QuickSDK.getInstance().setIsLandScape(true);

		//调用初始化需要调用相应的初始化回调
		try
		{
		    if ((ContextCompat.checkSelfPermission(context(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
			{
				init();
			}
			else
			{
				ActivityCompat.requestPermissions(context(), new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}
		}catch(Exception e)
		{
				// If the permission check throws, the same permissions are requested, so init
				// still happens through onRequestPermissionsResult.
				ActivityCompat.requestPermissions(context(), new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}

	/**
	 * Returns true only on the first call for a given preference store, because that call writes
	 * "showList" and every later call finds it set.
	 */
	public boolean isShowList()
	{
		SharedPreferences pref = context().getSharedPreferences("LoginCache",Context.MODE_PRIVATE);
		String val = pref.getString("showList", null);
		boolean ret = false;
		if(val == null)
		{
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("showList","ok");
			editor.commit();  
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Creates a random UUID on first use and stores it under "identity", so every later call
	 * returns the same value until app data is cleared.
	 */
	public String getIdentity()
	{
		SharedPreferences pref = context().getSharedPreferences("LoginCache",Context.MODE_PRIVATE);
		String val = pref.getString("identity", null);
		if(val == null)
		{
			val = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("identity",val);
			editor.commit();  
		}
		return val;
	}
	public void loginSDK(String jsonStr)
	{
		User.getInstance().login(context());
	}
	/**
	 * Reports the switch right away instead of waiting for the logout listener, which sends the
	 * same message on its own success.
	 */
	public void logoutSDK(String jsonStr)
	{
		User.getInstance().logout(context());
		_callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
	}
	
	public void changeLogin(String jsonStr)
	{
		try{
			JSONObject data = new JSONObject(jsonStr);
		}catch(JSONException  e){e.printStackTrace();}
		 
		_callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
	}

	public void setUserInfo(String param)
	{
		try{
			Log.v("setUserInfo","setUserInfo");
			JSONObject json = new JSONObject(param);
			GameRoleInfo gameRole = new GameRoleInfo();
			

			gameRole.setServerID(json.getString("serverid"));
			gameRole.setServerName(json.getString("servername"));
			// Static fields are updated while parsing goes on, so a key missing later still leaves
			// serverName, and possibly partyName, changed.
			serverName = json.getString("servername");
			gameRole.setGameRoleName(json.getString("rolename"));
			gameRole.setGameRoleID(json.getString("roleid"));
			gameRole.setGameUserLevel(json.getString("rolelevel"));
			gameRole.setVipLevel(json.getString("vip"));
			gameRole.setGameBalance(json.getString("goldnum"));
			gameRole.setGameUserLevel(json.getString("rolelevel"));
			gameRole.setGameBalance(json.getString("goldnum")); 
			gameRole.setPartyName(json.getString("partyName"));
			
			// partyName and roleCreateTime follow the last role set, for paySDK.
			partyName = json.getString("partyName");
			
			boolean isRoleCreate = false;
			if(json.has("createRole"))
			{
				isRoleCreate = true;
				gameRole.setRoleCreateTime(json.getString("createTime"));
			}
			gameRole.setRoleCreateTime(json.getString("createTime"));
			roleCreateTime = json.getString("createTime");
			
			gameRole.setPartyId("封神霸业");
			
			String level = json.getString("rolelevel");
			gameRole.setGameRoleGender("男"); //性别
			// Same level-times-100 power as in paySDK: rolelevel "12" gives "1200".
			gameRole.setGameRolePower(String.valueOf(Integer.valueOf(level)*100)); // 角色战力
			gameRole.setPartyRoleId(json.getString("roleid"));//角色所属Party Id
			gameRole.setPartyRoleName(json.getString("rolename")); // 角色所属Party Rolename
			gameRole.setProfessionId("1"); //成孰职业ID
			gameRole.setProfession("道友"); //游戏职业
			gameRole.setFriendlist("无"); // 游戏好友 必须String 类型
			
			Log.v("setUserInfo",gameRole.toString());
			// Only the presence of "createRole" marks a new role; its value is never read.
			// "createTime" is required in every case, because a missing key throws and the role is
			// never sent.
			User.getInstance().setGameRoleInfo(context(), gameRole, isRoleCreate);
			Log.v("setUserInfo","setUserInfo sucess");
		}catch(JSONException e) {e.printStackTrace();}
	}
	public String getUserInfo(String jsonStr)
	{
		try{
			JSONObject data = new JSONObject(jsonStr);
		}catch(JSONException e){e.printStackTrace();}
		return "";
	}
	public void showFloat(String jsonStr)
	{
		try{
			JSONObject data = new JSONObject(jsonStr);
			if(data.has("visible"))
			{
				data.getBoolean("visible");
			}
		}catch(JSONException e){e.printStackTrace();}
	}
	public void processResult(int requestCode, int resultCode, Intent data)
	{
		Sdk.getInstance().onActivityResult(context(), requestCode, resultCode, data);
	}
	/**
	 * If the SDK shows its own exit dialog, exit is called directly; otherwise a local confirm
	 * dialog calls exit only on the positive button.
	 */
	public void exitSDK()
	{
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(context());
		}else{
			new AlertDialog.Builder(context()).setTitle("退出").setMessage("道友是否退出游戏?")
		    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	
		     	@Override
		    	public void onClick(DialogInterface dialog, int which) {
		    		Sdk.getInstance().exit(context());
		    	}
		    })
		    .setNegativeButton("取消", null)
		    .show();
		}
	}

	public void onStart()
	{
		Sdk.getInstance().onStart(context());
	}
	public void onRestart()
	{
		Sdk.getInstance().onRestart(context());
	}
	public void onPause()
	{
		Sdk.getInstance().onPause(context());
	}
	public void onResume()
	{
		Sdk.getInstance().onResume(context());
	}
	public void onStop()
	{
		Sdk.getInstance().onStop(context());
	}
	public void onDestroy()
	{
		Sdk.getInstance().onDestroy(context());
		// Ends the whole process right after the SDK's destroy hook, so nothing after onDestroy
		// runs.
		System.exit(0);
	}
	public void onNewIntent(Intent intent)
	{
		Sdk.getInstance().onNewIntent(intent);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Sdk.getInstance().onActivityResult(context(), requestCode, resultCode, data);
	}
	/**
	 * A grant calls init. A denial calls init too, but only if it has not yet run, so the SDK
	 * starts without the permissions.
	 */
	public void onRequestPermissionsResult(int requestCode,String[] permission,int[] grantResults)
	{
		if(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			init();
		}
		else
		{
			if(!isInit)
				init();
		}
	}
	/**
	 * Receives every result: type is one of the msg_ ids, code is an SDKStatusCode value, and msg
	 * is plain text or JSON.
	 */
	public interface lambda
	{
		void rock(int type, int code, String msg);
	}
	/**
	 * Values are not unique: CANCEL and JUST_IT both carry -1, so a lookup by value cannot tell
	 * them apart.
	 */
	public enum SDKStatusCode {
		SUCCESS(0), FAIL(-2), CANCEL(-1), NO_INIT(10), NO_LOGIN(11), NO_NETWORK(
				-12), INIT_FAIL(-100), LOGIN_GAME_USER_AUTH_FAIL(-201), LOGIN_GAME_USER_NETWORK_FAIL(
				-202), LOGIN_GAME_USER_OTHER_FAIL(
				-203), GETFRINDS_FAIL(
				-300), VIP_FAIL(
				-400), VIPINFO_FAIL(
				-401), PAY_USER_EXIT(
				-500), LOGIN_EXIT(
				-600), SDK_OPEN(
				-700), SDK_CLOSE(
				-701), GUEST(
				-800), UC_ACCOUNT(
				-801), BIND_EXIT(
				-900), JUST_IT(-1);
		public int value = 0;

		private SDKStatusCode(int wValue) {
			this.value = wValue;
		}
	}
}
