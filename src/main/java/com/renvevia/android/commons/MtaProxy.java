/*
 * Static pass-through layer over the stat library's StatService and StatConfig, so callers report
 * analytics without touching those classes. initMTAConfig chooses debug or release reporting and
 * startStatService starts the service with an app key. The remaining methods forward page,
 * session, user, error and custom events with the same arguments. A few build the library's
 * payload first: reportGameUser fills a StatGameUser, trackPayEvent packs an order into
 * Properties, and the custom-event overloads turn their labels into a String array.
 */
package com.renvevia.android.commons;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatGameUser;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.util.Map;
import java.util.Properties;

public class MtaProxy {

	private static final String TAG = "MtaProxy";

	/**
	 * In test mode debug output is on, crash capture is off and events go out with the INSTANT
	 * strategy. Otherwise uncaught exceptions are captured and events use the APP_LAUNCH strategy.
	 */
	public static void initMTAConfig(boolean test_flag) {
		Log.d(TAG,"initMTAConfig:" + test_flag);
		StatConfig.setDebugEnable(test_flag);
		if (test_flag) {
			StatConfig.setAutoExceptionCaught(false);
			StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
		} else {
			StatConfig.setAutoExceptionCaught(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		}
	}

	public static void trackBeginPage(Context cot, String pageName) {
		StatService.trackBeginPage(cot, pageName);
	}
	
	public static void trackEndPage(Context cot, String pageName) {
		StatService.trackEndPage(cot, pageName);
	}

	public static void startNewSession(Context cot) {
		StatService.startNewSession(cot);
	}
	
	public static void stopSession() {
		StatService.stopSession();
	}
	
	public static void onPause(Context cot) {
		StatService.onPause(cot);
	}
	
	public static void onResume(Context cot) {
		StatService.onResume(cot);
	}
	
	public static void setEnvAttributes(Context cot, Map<String, String> environment) {
		StatService.setEnvAttributes(cot, environment);
	}
	
	public static void reportQQ(Context cot, String qq) {
		StatService.reportQQ(cot, qq);
	}
	
	/**
	 * A new StatGameUser is built on every call, and the three strings are set as given with no
	 * check for null or empty.
	 */
	public static void reportGameUser(Context cot, String userAcc, String userLev, String userWorld) {
		StatGameUser gameUser = new StatGameUser();
		gameUser.setAccount(userAcc);
		gameUser.setLevel(userLev);
		gameUser.setWorldName(userWorld);
		StatService.reportGameUser(cot, gameUser);
	}

	/**
	 * The third argument is a fixed version string, and mtakey is written to the debug log in
	 * full.
	 */
	public static void startStatService(Context cot, String mtakey) {
		Log.d(TAG,"startStatService:" + mtakey);
		StatService.startStatService(cot, mtakey, "1.6.2");
	}
	
	public static void reportError(Context cot, String errmsg) {
		StatService.reportError(cot, errmsg);
	}
	
	public static void reportException(Context cot, Throwable t) {
		StatService.reportException(cot, t);
	}
	
	/**
	 * Sends the mta_tag_user_pay key-value event; for example, order A1 for 6 gives {target=A1,
	 * amount=6}. Properties.setProperty throws NullPointerException on a null value, so both
	 * arguments must be non-null.
	 */
	public static void trackPayEvent(Context thiz, String orderno, String rmb) {
		Log.d(TAG,"trackPayEvent:" + orderno + "," + rmb);
		Properties prop = new Properties();
		prop.setProperty("target", orderno);
		prop.setProperty("amount", rmb);
		trackCustomKVEvent(thiz,"mta_tag_user_pay",prop);
	}
	
	/**
	 * An empty array is passed rather than null, so the no-label form still hands the library a
	 * valid array.
	 */
	public static void trackCustomEvent(Context cot, String event_id) {
		Log.d(TAG,"trackCustomEvent:" + event_id);
		StatService.trackCustomEvent(cot, event_id, new String[0]);
	}
	
	public static void trackCustomEvent(Context cot, String event_id, String label) {
		Log.d(TAG,"trackCustomEvent:" + event_id + "," + label);
		StatService.trackCustomEvent(cot, event_id, new String[] { label });
	}
	
	/**
	 * Labels are passed in this order: label first, then acc.
	 */
	public static void trackCustomEvent(Context cot, String event_id, String label, String acc) {
		Log.d(TAG,"trackCustomEvent:" + event_id + "," + label + "," + acc);
		StatService.trackCustomEvent(cot, event_id, new String[] { label, acc });
	}
	
	public static void trackCustomKVEvent(Context cot, String event_id, Properties properties) {
		StatService.trackCustomKVEvent(cot, event_id, properties);
	}

	public static void trackCustomBeginEvent(Context cot, String event_id, String[] args) {
		StatService.trackCustomBeginEvent(cot, event_id, args);
	}

	public static void trackCustomEndEvent(Context cot, String event_id, String[] args) {
		StatService.trackCustomEndEvent(cot, event_id, args);
	}

	public static void trackCustomBeginKVEvent(Context cot, String event_id, Properties properties) {
		StatService.trackCustomBeginKVEvent(cot, event_id, properties);
	}

	public static void trackCustomEndKVEvent(Context cot, String event_id, Properties properties) {
		StatService.trackCustomEndKVEvent(cot, event_id, properties);
	}

	public static void reportAppMonitorStat(Context cot, StatAppMonitor monitor) {
		StatService.reportAppMonitorStat(cot, monitor);
	}
	
	public static void commitEvents(Context cot, int nmax) {
		StatService.commitEvents(cot, nmax);
	}
	
	public static void testSpeed(Context cot) {
		StatService.testSpeed(cot);
	}

	public static void testSpeed(Context cot, Map<String, Integer> ipPortList) {
		StatService.testSpeed(cot, ipPortList);
	}
	
}
