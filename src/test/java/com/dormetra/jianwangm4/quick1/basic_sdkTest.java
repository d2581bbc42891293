/*
 * Drives the bridge through a launched sg under Robolectric and checks what reaches the game by
 * reading sg's log lines, each "type code msg", while the stub SDK classes record orders, roles
 * and lifecycle calls. Because the bridge and stub singletons keep static state, setUp restores it
 * and grants both permissions before every test. Each test launches the activity itself, so the
 * game's first message is normally the init result from launch, and checks on later calls start at
 * index 1.
 */
package com.dormetra.jianwangm4.quick1;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of the bridge, each through sg as the program joins it. The stand-in plays the SDK's
 * part; what sg hands the game is read from its log as "type code msg".
 */
@RunWith(RobolectricTestRunner.class)
public class basic_sdkTest
{
	/**
	 * Read once at class load so setUp can restore it after initRefusedWithoutProductCode blanks
	 * it.
	 */
	static final String productCode = basic_sdk.productCode;
	/**
	 * Left without its closing brace so a test can append keys such as createRole before closing
	 * it.
	 */
	static final String role = "{\"serverid\":\"7\",\"servername\":\"S7\",\"rolename\":\"R\",\"roleid\":\"9\",\"rolelevel\":\"35\","
			+ "\"vip\":\"2\",\"goldnum\":\"100\",\"partyName\":\"P\",\"createTime\":\"2026-01-01 00:00:00\"";

	@Before
	public void setUp()
	{
		// basic_sdk's and the stand-in's static state outlives one test.
		basic_sdk.productCode = productCode;
		// setUserInfo keeps these in static fields, and payCustomInfoKeys expects an empty
		// ServerName when no role was set, so each test starts them blank.
		basic_sdk.serverName = "";
		basic_sdk.partyName = "";
		basic_sdk.roleCreateTime = "";
		// With no account the stub's login answers cancel; login and logout set one themselves.
		User.getInstance().account = null;
		// Granted by default so launch runs init at once; permissionRequestAndAnswer denies them
		// to see the request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
	}

	static sg launch()
	{
		// setup() runs create, start and resume, so the bridge exists and rawInit has run before
		// this returns.
		return Robolectric.buildActivity(sg.class).setup().get();
	}

	/** What was logged under tag: sg's messages to the game, or the stand-in's events. */
	static List<String> log(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	static List<String> game()
	{
		return log(sg.TAG);
	}

	@Test
	public void initRefusedWithoutProductCode()
	{
		basic_sdk.productCode = "";
		launch();
		// An empty product code makes the stub's init fail, which the game gets as type 1, code
		// -2, and nothing else follows.
		assertEquals(Arrays.asList("1 -2 fail"), game());
	}

	@Test
	public void permissionRequestAndAnswer()
	{
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
		sg activity = launch();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertEquals(Arrays.asList(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
		// With the permissions denied, init waits for the answer, so nothing has reached the game
		// yet.
		assertTrue(game().isEmpty());
		// Init runs on a refusal too, and only once.
		activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
		activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
		assertEquals(1, game().size());
		assertTrue(game().get(0).startsWith("1 0 {"));
	}

	@Test
	public void initSDK()
	{
		launch().sdk.initSDK("{}");
		// Index 0 is the init result from launch; initSDK then yields a type 5 message and a type
		// 1 laterLogin message.
		assertEquals(Arrays.asList("5 0 {\"fuckYouJava\":\"true\"}", "1 0 laterLogin"), game().subList(1, 3));
	}

	@Test
	public void login() throws Exception
	{
		sg activity = launch();
		// With no account the stub answers cancel (2 -1); the second call signs u1 in (2 0 plus
		// JSON); the direct onFailed then gives 2 -2.
		activity.sdk.loginSDK("{}");
		User.getInstance().account = new UserInfo("u1", "a b", "t1");
		activity.sdk.loginSDK("{}");
		QuickSDK.getInstance().loginNotifier.onFailed("error", "");
		List<String> game = game();
		assertEquals("2 -1 cancel", game.get(1));
		assertTrue(game.get(2).startsWith("2 0 "));
		JSONObject login = new JSONObject(game.get(2).substring(4));
		// The user name comes back URL-encoded: the space in "a b" becomes "+".
		assertEquals("a+b", login.getString("userName"));
		assertEquals("u1", login.getString("uid"));
		assertEquals("t1", login.getString("token"));
		// The stub Extend always reports channel 0.
		assertEquals(0, login.getInt("channel_code"));
		assertEquals("com.th.guaji.k1121", login.getString("appName"));
		assertEquals("2 -2 failed", game.get(3));
	}

	@Test
	public void logout()
	{
		User.getInstance().account = new UserInfo("u1", "a", "t1");
		launch().sdk.logoutSDK("{}");
		assertNull(User.getInstance().account);
		// The one logoutSDK call is expected to give two logout successes, at indexes 1 and 2.
		assertEquals(Arrays.asList("3 0 success", "3 0 success"), game().subList(1, 3));
	}

	@Test
	public void changeLogin()
	{
		launch().sdk.changeLogin("{}");
		// changeLogin first reports a logout success (3 0).
		assertEquals("3 0 success", game().get(1));
	}

	@Test
	public void switchAccountInSdk()
	{
		launch();
		// Calls the notifier the bridge registered, as the SDK would on an account switch inside
		// it; the game gets a logout, then a login carrying the new account.
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("u2", "b", "t2"));
		assertEquals("3 0 success", game().get(1));
		assertTrue(game().get(2), game().get(2).startsWith("2 0 {\"userName\":\"b\",\"uid\":\"u2\""));
	}

	@Test
	public void setUserInfo()
	{
		sg activity = launch();
		activity.sdk.setUserInfo(role + "}");
		// Without createRole the role goes over as not newly created; with createRole set to "0"
		// it goes over as created.
		assertFalse(User.getInstance().isCreateRole);
		assertTrue(User.getInstance().role.toString().contains("ServerName=S7, GameRoleName=R, GameRoleID=9, GameUserLevel=35"));
		// Changes the server name S7 to S8, party P to Q and the create time to the 2nd, and adds
		// createRole.
		activity.sdk.setUserInfo(role.replace("S7", "S8").replace(":\"P\"", ":\"Q\"").replace("01 00", "02 00") + ",\"createRole\":\"0\"}");
		assertTrue(User.getInstance().isCreateRole);
		// The expected power is the level times 100: 35 gives 3500, and in payCustomInfoKeys 2
		// gives 200.
		assertTrue(User.getInstance().role.toString().contains("GameRolePower=3500"));
		// The server name, party name and create time follow the last call.
		assertEquals("S8", basic_sdk.serverName);
		assertEquals("Q", basic_sdk.partyName);
		assertEquals("2026-01-02 00:00:00", basic_sdk.roleCreateTime);
	}

	@Test
	public void pay()
	{
		sg activity = launch();
		activity.sdk.setUserInfo(role + "}");
		activity.sdk.paySDK("A1", "6", "T1", "G1", "Gold pack", "9", "R", "http://pay.invalid/cb",
				"{\"level\":\"35\",\"vip\":\"2\",\"gold\":\"100\",\"svrid\":\"7\"}");
		// Amount "6" becomes the int 6 and Count is 1; GoodsName is fixed while the product name
		// goes to GoodsDesc; ExtrasParams joins the order id and the app name with a dash.
		assertEquals("{GoodsDesc=Gold pack, CpOrderID=A1, GoodsName=元宝, Count=1, Amount=6, GoodsID=G1, "
				+ "ExtrasParams=A1-com.th.guaji.k1121, CallbackUrl=http://pay.invalid/cb}", Payment.getInstance().order.toString());
		// ServerName, PartyName and RoleCreateTime come from the earlier setUserInfo; level, vip,
		// gold and svrid come from the custom info JSON.
		assertEquals("{ServerID=7, ServerName=S7, GameRoleName=R, GameRoleID=9, GameUserLevel=35, GameRolePower=3500, "
				+ "VipLevel=2, GameBalance=100, PartyName=P, RoleCreateTime=2026-01-01 00:00:00}", Payment.getInstance().role.toString());
	}

	@Test
	public void payCustomInfoKeys()
	{
		// "gold" is missing, so it and "svrid" after it keep "1"; with no setUserInfo the defaults stand.
		launch().sdk.paySDK("A2", "1", "T2", "G2", "Gold", "9", "R", "", "{\"level\":\"2\",\"vip\":\"3\",\"svrid\":\"7\"}");
		// ServerName is empty from setUp, PartyName falls back to a fixed default, and no
		// RoleCreateTime entry is expected.
		assertEquals("{ServerID=1, ServerName=, GameRoleName=R, GameRoleID=9, GameUserLevel=2, GameRolePower=200, "
				+ "VipLevel=3, GameBalance=1, PartyName=封神霸业}", Payment.getInstance().role.toString());
	}

	@Test
	public void exitConfirmed()
	{
		sg activity = launch();
		activity.onBackPressed();
		// The stub QuickSDK reports no exit dialog of its own, so the bridge is expected to show
		// an AlertDialog and keep the activity open until the positive button.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void isShowListFirstCallOnly()
	{
		sg activity = launch();
		assertTrue(activity.sdk.isShowList());
		assertFalse(activity.sdk.isShowList());
	}

	@Test
	public void identityKept()
	{
		sg activity = launch();
		String identity = activity.sdk.getIdentity();
		// Round-tripping through UUID.fromString checks that the identity is a canonical
		// lower-case UUID string.
		assertEquals(identity, UUID.fromString(identity).toString());
		assertEquals(identity, activity.sdk.getIdentity());
	}

	@Test
	public void md5() throws Exception
	{
		// The MD5 of "a" as 32 lower-case hex digits.
		assertEquals("0cc175b9c0f1b6a831c399e269772661", launch().sdk.md5("a"));
	}

	@Test
	public void getUserInfoAndShowFloatAsWritten()
	{
		sg activity = launch();
		// getUserInfo is expected to return an empty string; showFloat only has to not throw.
		assertEquals("", activity.sdk.getUserInfo("{}"));
		activity.sdk.showFloat("{\"visible\":true}");
	}

	@Test
	public void lifecycleReachesSdk()
	{
		ActivityController<sg> controller = Robolectric.buildActivity(sg.class).setup();
		// Runs a full cycle so each forwarded call lands, in order, in the stub Sdk's log.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		controller.get().onActivityResult(3, 4, null);
		// onDestroy ends the process after the SDK has had it; the test JVM must stay.
		System.setSecurityManager(new SecurityManager()
		{
			// Lets every other permission check pass so that only exit is blocked.
			public void checkPermission(Permission permission)
			{
			}

			public void checkExit(int status)
			{
				// Turns System.exit into an exception carrying the status, so the test can check
				// for status 0.
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			controller.pause().stop().destroy();
			fail("onDestroy did not end the process");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Removes the manager so later tests run without it.
			System.setSecurityManager(null);
		}
		// Setup, the explicit cycle, then the final pause, stop and destroy, with onDestroy
		// reaching the SDK before the exit.
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
				"onNewIntent", "onActivityResult 3 4", "onPause", "onStop", "onDestroy"), log(Sdk.TAG));
	}
}
