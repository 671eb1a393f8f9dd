/*
 * Stand-in for the Unity host (com.unity3d.player.UnityPlayer), which a Unity build provides:
 * only the members the bridge uses. The host sets currentActivity; UnitySendMessage prints what
 * the game object would receive.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
	}
}
