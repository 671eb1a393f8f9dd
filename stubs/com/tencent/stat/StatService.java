/*
 * Stand-in for the analytics SDK and its server: every call MtaProxy makes is logged under the
 * tag "StatService" with its values, where a real SDK would queue it for its server.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

public class StatService {

	public static final String TAG = "StatService";

	private static void log(String call, Object... values) {
		Log.d(TAG, call + " " + Arrays.deepToString(values));
	}

	public static void trackBeginPage(Context context, String pageName) {
		log("trackBeginPage", pageName);
	}

	public static void trackEndPage(Context context, String pageName) {
		log("trackEndPage", pageName);
	}

	public static void startNewSession(Context context) {
		log("startNewSession");
	}

	public static void stopSession() {
		log("stopSession");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void setEnvAttributes(Context context, Map<String, String> environment) {
		log("setEnvAttributes", environment);
	}

	public static void reportQQ(Context context, String qq) {
		log("reportQQ", qq);
	}

	public static void reportGameUser(Context context, StatGameUser gameUser) {
		log("reportGameUser", gameUser);
	}

	/**
	 * Always returns true and checks neither key nor version, whereas the real SDK validates the
	 * required version before it starts.
	 */
	public static boolean startStatService(Context context, String appKey, String sdkVersion) {
		log("startStatService", appKey, sdkVersion);
		return true;
	}

	public static void reportError(Context context, String error) {
		log("reportError", error);
	}

	public static void reportException(Context context, Throwable t) {
		log("reportException", t);
	}

	public static void trackCustomEvent(Context context, String eventId, String... args) {
		log("trackCustomEvent", eventId, args);
	}

	public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
		log("trackCustomKVEvent", eventId, properties);
	}

	public static void trackCustomBeginEvent(Context context, String eventId, String... args) {
		log("trackCustomBeginEvent", eventId, args);
	}

	public static void trackCustomEndEvent(Context context, String eventId, String... args) {
		log("trackCustomEndEvent", eventId, args);
	}

	public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
		log("trackCustomBeginKVEvent", eventId, properties);
	}

	public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
		log("trackCustomEndKVEvent", eventId, properties);
	}

	public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
		log("reportAppMonitorStat", monitor);
	}

	public static void commitEvents(Context context, int maxNumber) {
		log("commitEvents", maxNumber);
	}

	public static void testSpeed(Context context) {
		log("testSpeed");
	}

	public static void testSpeed(Context context, Map<String, Integer> ipPortList) {
		log("testSpeed", ipPortList);
	}
}
