/*
 * Java side of a Unity bridge to the GameSDK library: Unity calls these static methods, SDK work
 * runs on the current Unity activity's UI thread, and results return through ZendanixSdkCallback
 * as JSON messages. init must run before login, because login reads the packetId and loginKey that
 * init stores. showFloatBox registers the shared logout and float-payment listeners before showing
 * the box.
 */
package com.renvevia.unity3d.zendanix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.GameSDKLoginListener;
import mobi.zendanix.sdk.game.GameSDKPaymentListener;
import mobi.zendanix.sdk.game.floatbox.listener.GameSDKFloatPaymentListener;
import mobi.zendanix.sdk.game.floatbox.listener.GameSDKLogoutListener;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.Hash;

public class ZendanixSdk {
	private static final String TAG = "JNI_ZendanixSdk";
	/**
	 * Until init runs, these keep the defaults "0" and the empty string. login passes packetId to
	 * initSDK and appends loginKey to the verify string.
	 */
	private static String packetId = "0";
	private static String loginKey = "";
	
	public static Activity getActivity() {
		return UnityPlayer.currentActivity;
	}
	
	public static Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}
	
	/**
	 * Reports code 0 to Unity at once without checking the values, and a later call replaces them.
	 */
	public static void init(String packetId_tmp, String loginKey_tmp) {
		packetId = packetId_tmp;
		loginKey = loginKey_tmp;
		ZendanixSdkCallback.onInitComplete(0);
		Log.d(TAG, "init finish: " + packetId);
	}
	
	public static void login() {
		final Activity curActivity = getActivity();

		GameSDKLoginListener loginListener = new GameSDKLoginListener() {
			@Override
			public void onLoginSucess(UserInfo userInfo) {
	         	Log.d(TAG, " login success: "+userInfo.getLoginAccount() + ", " + userInfo.getSessionId());
	         	// The expected signature is the MD5 of the lowercased account plus the timestamp
	         	// plus loginKey, compared ignoring case; for example, account "Ab", timestamp
	         	// "100" and key "k" hash "ab100k". A mismatch sends code 1 with empty strings, the
	         	// same as a cancel.
	         	String verifyStr = userInfo.getLoginAccount().toLowerCase()
                    + userInfo.getTimeStamp() + loginKey;
	         	String md5Verify = Hash.MD5(verifyStr);
	         	if(md5Verify.equalsIgnoreCase(userInfo.getVerify())) {
					ZendanixSdkCallback.onFinishLogin(0, userInfo.getLoginAccount(), userInfo.getSessionId());
	         	} else {
	         		ZendanixSdkCallback.onFinishLogin(1, "", "");
		         	Log.d(TAG, " login verify fail: "+userInfo.getLoginAccount() + ", " + userInfo.getSessionId());
	         	}
			}
			@Override
			public void onLoginCancelled() {
				ZendanixSdkCallback.onFinishLogin(1, "", "");
			}
		};
		curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	GameSDK.initSDK(curActivity, packetId, loginListener);
            }
        });
	}

	public static void pay(int serviceId, String payCode, int price) 
	{
		final Activity curActivity = getActivity();
		
		// Code 0 is sent when the SDK reports the payment finished, and code 1 when it is
		// cancelled.
		GameSDKPaymentListener paymentListener = new GameSDKPaymentListener() {
			@Override
			public void onPayFinished() {
				ZendanixSdkCallback.onFinishPayment(0);
			}
		
			@Override
			public void onPayCancelled() {
				ZendanixSdkCallback.onFinishPayment(1);
			}
		};

		curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	GameSDK.startPay(curActivity,serviceId, payCode,
            			price, 10, "元宝",
            			true, paymentListener);
            }
        });
		
	}

	/**
	 * Created once at class load and registered by showFloatBox; a logout reports code 0 to Unity.
	 */
	private static GameSDKLogoutListener mGameSDKLogoutListener = new GameSDKLogoutListener() {
		@Override
		public void onGameSDKLogout() {
			ZendanixSdkCallback.onFinishLogout(0);
		}
	};
    
	private static GameSDKFloatPaymentListener mGameSDKFloatPaymentListener = new GameSDKFloatPaymentListener() {
		@Override
		public void onFloatPaymentClicked() {
			ZendanixSdkCallback.onPayment(0);
		}
	};
	
	public static void showFloatBox() 
	{
        // The listeners are set before the box is shown, so taps in the box already have handlers.
        GameSDK.getInstance().setGameSDKFloatPaymentListener(mGameSDKFloatPaymentListener);
        GameSDK.getInstance().setGameSDKLogoutListener(mGameSDKLogoutListener);
		Log.d(TAG, "init finish: showFloatBox");
		final Activity curActivity = getActivity();
		curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	GameSDK.showFloatBox(curActivity);
            }
        });
	}

	public static void exit()
	{
        GameSDK.sdkOnDestory(getActivity());
	}
}
