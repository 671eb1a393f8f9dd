/*
 * Stand-in for the analytics SDK's settings: keeps what MtaProxy sets.
 */
package com.tencent.stat;

public class StatConfig {

	private static boolean debugEnable;
	private static boolean autoExceptionCaught;
	/**
	 * Null until set in this stub, unlike the real SDK, which has a default strategy.
	 */
	private static StatReportStrategy statSendStrategy;

	public static void setDebugEnable(boolean enable) {
		debugEnable = enable;
	}

	public static boolean isDebugEnable() {
		return debugEnable;
	}

	public static void setAutoExceptionCaught(boolean caught) {
		autoExceptionCaught = caught;
	}

	public static boolean isAutoExceptionCaught() {
		return autoExceptionCaught;
	}

	public static void setStatSendStrategy(StatReportStrategy strategy) {
		statSendStrategy = strategy;
	}

	public static StatReportStrategy getStatSendStrategy() {
		return statSendStrategy;
	}
}
