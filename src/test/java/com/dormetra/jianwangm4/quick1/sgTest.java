/*
 * Runs the start once as a device would: launch, answer the permission request with grants, then
 * read the first message sg hands the game, which must be a successful init carrying the product
 * code, product key, channel id and device id as JSON.
 */
package com.dormetra.jianwangm4.quick1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches sg as Android would, answers its permission request with the permissions
 * granted, and prints the log, where the messages that sg hands the game show.
 */
@RunWith(RobolectricTestRunner.class)
public class sgTest
{
	@Test
	public void start() throws Exception
	{
		// Echoes every log line to standard output so the run shows what the game receives.
		ShadowLog.stream = System.out;
		sg activity = Robolectric.buildActivity(sg.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		for (String permission : request.requestedPermissions)
			shadowOf(activity.getApplication()).grantPermissions(permission);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		String msg = ShadowLog.getLogsForTag(sg.TAG).get(0).msg;
		assertTrue(msg, msg.startsWith(basic_sdk.msg_init + " 0 {"));
		// Parses from the first brace, since the message is the type and code followed by the
		// JSON.
		JSONObject init = new JSONObject(msg.substring(msg.indexOf('{')));
		assertEquals(basic_sdk.productCode, init.getString("productCode"));
		assertEquals(basic_sdk.productKey, init.getString("productKey"));
		assertTrue(init.has("channelId") && init.has("deviceId"));
	}
}
