/*
 * Turns each SDK event into a small JSON object and sends it as a string to Unity through
 * UnitySendMessage. Every message carries callbackType, which names the event, plus an integer
 * code; onFinishLogin also adds uid and sid.
 */
package com.renvevia.unity3d.zendanix;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class ZendanixSdkCallback {
    public static final String CALLBACK_METHOD = "OnZendanixSdkCallback";
    /**
     * The receiving script tells events apart by this key's value, so these strings form the
     * contract with the Unity side.
     */
    public static final String CALLBACK_METHOD_KEY = "callbackType";

    private static final String TAG = "ZendanixSdkCallback";

    /**
     * Unity delivers the message only if the scene has a GameObject named "Main Camera" with a
     * method named CALLBACK_METHOD.
     */
    public static void unity3dSendMessage(String msg) {
        Log.d(TAG, "send message to Unity3D, message data=" + msg);
        UnityPlayer.UnitySendMessage("Main Camera", CALLBACK_METHOD, msg);
    }

    public static void onInitComplete(int ndFlag) {
        JSONObject jo = new JSONObject();
        // A JSON error is only logged. The message is still sent, holding whatever fields were
        // added before the failure.
        try {
            jo.put(CALLBACK_METHOD_KEY, "onInitComplete");
            jo.put("code", ndFlag);
        } catch (Exception e) { Log.e(TAG, "onInitComplete: ", e); }
        unity3dSendMessage(jo.toString());
    }

    public static void onFinishLogin(int code, String uid, String sid) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(CALLBACK_METHOD_KEY, "onFinishLogin");
            jo.put("code", code);
            jo.put("uid", uid);
            jo.put("sid", sid);
        } catch (Exception e) { Log.e(TAG, "onFinishLogin: ", e); }
        unity3dSendMessage(jo.toString());
    }

    public static void onFinishLogout(int code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(CALLBACK_METHOD_KEY, "onFinishLogout");
            jo.put("code", code);
        } catch (Exception e) { Log.e(TAG, "onFinishLogout: ", e); }
        unity3dSendMessage(jo.toString());
    }

    public static void onPayment(int ndFlag) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(CALLBACK_METHOD_KEY, "onPayment");
            jo.put("code", ndFlag);
        } catch (Exception e) { Log.e(TAG, "onPayment: ", e); }
        unity3dSendMessage(jo.toString());
    }

    public static void onFinishPayment(int code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(CALLBACK_METHOD_KEY, "onFinishPayment");
            jo.put("code", code);
        } catch (Exception e) { Log.e(TAG, "onFinishLogin: ", e); }
        unity3dSendMessage(jo.toString());
    }
}
