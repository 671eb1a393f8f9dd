/*
 * Stand-in for the analytics SDK's report strategies: the two MtaProxy uses.
 */
package com.tencent.stat;

public enum StatReportStrategy {
	INSTANT, APP_LAUNCH
}
