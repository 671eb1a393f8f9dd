/*
 * Stand-in for the analytics SDK's app monitor record, which MtaProxy only passes on.
 */
package com.tencent.stat;

public class StatAppMonitor {
}
