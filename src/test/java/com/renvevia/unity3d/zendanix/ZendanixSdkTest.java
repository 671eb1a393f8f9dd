/*
 * Checks the bridge's start-up message to Unity and MtaProxy's use of the analytics SDK, read back
 * from StatConfig and the StatService log. initMTAConfig(true) gives instant reporting with debug
 * on and no exception capture, false gives APP_LAUNCH with the reverse. trackPayEvent becomes a KV
 * event whose log line carries target and amount.
 */
package com.renvevia.unity3d.zendanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvevia.android.commons.MtaProxy;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZendanixSdkTest {

	@After
	public void stop() {
		// mtaConfigStrategies and payEventReachesAnalyticsAsKvEvent never start a server, so
		// server can still be null here.
		if (Harness.server != null) {
			Harness.server.stop();
		}
	}

	@Test
	public void initTellsUnityItIsComplete() throws Exception {
		Harness.start(Harness.LOGIN_KEY);
		JSONObject msg = Harness.lastUnity();
		assertEquals("onInitComplete", msg.getString("callbackType"));
		assertEquals(0, msg.getInt("code"));
	}

	@Test
	public void mtaConfigStrategies() {
		MtaProxy.initMTAConfig(true);
		assertEquals(StatReportStrategy.INSTANT, StatConfig.getStatSendStrategy());
		assertTrue(StatConfig.isDebugEnable() && !StatConfig.isAutoExceptionCaught());
		MtaProxy.initMTAConfig(false);
		assertEquals(StatReportStrategy.APP_LAUNCH, StatConfig.getStatSendStrategy());
		assertTrue(!StatConfig.isDebugEnable() && StatConfig.isAutoExceptionCaught());
	}

	@Test
	public void payEventReachesAnalyticsAsKvEvent() {
		// A null context is enough because StatService here only writes a log line; get(0) takes
		// the first line logged under its tag during this test.
		MtaProxy.trackPayEvent(null, "NO42", "30");
		String logged = ShadowLog.getLogsForTag(StatService.TAG).get(0).msg;
		assertTrue(logged, logged.startsWith("trackCustomKVEvent [mta_tag_user_pay, {")
				&& logged.contains("target=NO42") && logged.contains("amount=30"));
	}
}
