/*
 * Hosts one full-screen page, chosen by the "intent_type" extra and titled by "intent_tittle".
 * Each page's back button finishes the activity, while the system back key does nothing. The two
 * web page types also load "intent_url" when it is not empty. For as long as the activity lives, a
 * receiver watches incoming SMS. A message from one fixed sender has a verification code pulled
 * out by the SDK's two patterns, and that code is handed to the user-center page, which exists
 * only when that page type was opened.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.ViewGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.zendanix.sdk.game.DebugSetting;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.IntentTypes;
import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;
import mobi.zendanix.sdk.game.floatbox.view.AccountSecurityView;
import mobi.zendanix.sdk.game.floatbox.view.ClientCenterView;
import mobi.zendanix.sdk.game.floatbox.view.NormalWebView;
import mobi.zendanix.sdk.game.floatbox.view.UserCenterView;
import mobi.zendanix.sdk.game.floatbox.view.UserMessageCenterView;
import mobi.zendanix.sdk.game.floatbox.view.UserRecordsView;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.StringUtilMain;

public class SMContainerActivity extends Activity {

	private FloatBaseView.OnBackButtonClickListener mOnBackButtonClickListener;
	UserCenterView mUserCenterView;
	private BindPhoneReceiver mBindPhoneReceiver;
	private GameSDK sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk = GameSDK.getInstance();
		
		if(GameSDK.getSdkIsLandscape()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// FILL_PARENT in both directions makes each page cover the whole activity.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// One listener is shared by every page, so any page's back button closes the activity.
		mOnBackButtonClickListener = new FloatBaseView.OnBackButtonClickListener() {

			@Override
			public void onBackButtonClicked() {
				finish();
			}
		};

		Intent intent = getIntent();
		String strType = intent
				.getStringExtra("intent_type");

		String strTittle = intent
				.getStringExtra("intent_tittle");

		// Types are matched against IntentTypes constants in order. A type matching none adds no
		// view, but the SMS receiver below is still registered.
		if (strType.equals(IntentTypes.TYPE_ACCOUNT_SECURITY)) {
			AccountSecurityView mAccountSecurityView = new AccountSecurityView(
					this, strTittle);
			mAccountSecurityView.setOnBackButtonClickListener(mOnBackButtonClickListener);
			mAccountSecurityView.setTittle(strTittle);

			addContentView(mAccountSecurityView, lp);
		} else if (strType.equals(IntentTypes.TYPE_CLIENT_CENTER)) {
			ClientCenterView mClientCenterView = new ClientCenterView(this);
			mClientCenterView.setOnBackButtonClickListener(mOnBackButtonClickListener);
			mClientCenterView.setTittle(strTittle);

			addContentView(mClientCenterView, lp);
		} else if (strType.equals(IntentTypes.TYPE_CONSUME_RECORD)) {
			// The records page is built from the current user held by the SDK singleton.
			UserInfo u = GameSDK.getInstance().getUserInfo();
			UserRecordsView mUserRecordsView = new UserRecordsView(this,
					u);
			mUserRecordsView.setOnBackButtonClickListener(mOnBackButtonClickListener);
			mUserRecordsView.setTittle(strTittle);

			addContentView(mUserRecordsView, lp);
		} else if (strType.equals(IntentTypes.TYPE_MESSAGE_CENTER)) {
			UserMessageCenterView mUserMessageCenterView = new UserMessageCenterView(
					this);
			mUserMessageCenterView.setOnBackButtonClickListener(mOnBackButtonClickListener);
			mUserMessageCenterView.setTittle(strTittle);

			addContentView(mUserMessageCenterView, lp);
		}  else if (strType.equals(IntentTypes.TYPE_GAME_FORUM)) {
					
			String strUrl=intent.getStringExtra("intent_url");

			NormalWebView view = new NormalWebView(this);
			view.setOnBackButtonClickListener(mOnBackButtonClickListener);
			view.setTittle(strTittle);

			addContentView(view, lp);
			// When StringUtilMain.isEmpty reports the URL empty, the web view is shown without
			// loading anything.
			if(!StringUtilMain.isEmpty(strUrl)){
				view.webView.loadUrl(strUrl);
			}

		}  else if (strType.equals(IntentTypes.TYPE_GAME_AREA)) {
					
			String strUrl=intent.getStringExtra("intent_url");

			NormalWebView view = new NormalWebView(this);
			view.setOnBackButtonClickListener(mOnBackButtonClickListener);
			view.setTittle(strTittle);

			addContentView(view, lp);
			if(!StringUtilMain.isEmpty(strUrl)){
				view.webView.loadUrl(strUrl);
			}

		}else if (strType.equals(IntentTypes.TYPE_USER_CENTER)) {
			// The user-center view is kept in a field rather than a local because the SMS receiver
			// later pushes the verification code into it.
			if (mUserCenterView == null) {
				UserInfo u = GameSDK.getInstance().getUserInfo();
				mUserCenterView = new UserCenterView(this, u);
			}

			mUserCenterView
					.setOnBackButtonClickListener(mOnBackButtonClickListener);
			mUserCenterView.setTittle(strTittle);

			addContentView(mUserCenterView, lp);
		}
		
		
		//动态注册BroadcastReceiver
		mBindPhoneReceiver = new BindPhoneReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(mBindPhoneReceiver.SMS_RECEIVER);
		registerReceiver(mBindPhoneReceiver, intentFilter);
		
	}
	
	@Override
	protected void onDestroy(){
		// The null check covers teardown before onCreate reached registration.
		if(mBindPhoneReceiver != null){
			this.unregisterReceiver(mBindPhoneReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * The empty override ignores the system back key, leaving the pages' own back buttons as the
	 * way out.
	 */
	@Override
	public void onBackPressed(){
	}
	
	/**
	 * Works in two stages. The first pattern finds a span within the content, and the second
	 * searches only inside that span. The result is null when either stage finds nothing. For
	 * example, if the first pattern matches "code 123456" and the second matches digits, the
	 * result is "123456".
	 */
	public String getVerifyCode(String patternString1, String patternString2, String content){
		String verifyCode = null;
		Pattern mPattern1 = Pattern.compile(patternString1);
		Pattern mPattern2 = Pattern.compile(patternString2);
		Matcher mMatcher1 = mPattern1.matcher(content);
		if(mMatcher1.find()){
			DebugSetting.toLog(mMatcher1.group());
			Matcher mMatcher2 = mPattern2.matcher(mMatcher1.group());
			if(mMatcher2.find()){
				DebugSetting.toLog(mMatcher2.group());
				verifyCode = mMatcher2.group();
			}
			
		}
		
		return verifyCode;
	}
	
	
	public class BindPhoneReceiver extends BroadcastReceiver{
		final String TAG = "BindPhoneReceiver";
		final String SMS_RECEIVER = "android.provider.Telephony.SMS_RECEIVED";

		@Override
		public void onReceive(Context context, Intent intent) {

			DebugSetting.toLog("receiver   . .. . . .. . ");
			if (intent.getAction().equals(SMS_RECEIVER)) {

				StringBuffer sb = new StringBuffer();
				String smsOriginatingAddress = null;
				String smsMessageBody = null;
				
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// The "pdus" extra holds one raw PDU per part of a multipart message, and each
					// one is decoded with createFromPdu.
					Object[] pdus = (Object[]) bundle.get("pdus");
					SmsMessage[] msg = new SmsMessage[pdus.length];
					for (int i = 0; i < pdus.length; i++) {
						msg[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}
				
					for (SmsMessage curMsg : msg) {
						sb.append("短信来自：" + curMsg.getDisplayOriginatingAddress()
								+ "\n");
						sb.append("短信内容：" + curMsg.getMessageBody());
						
						// The parts are one message: the last part's sender and all parts' bodies,
						// joined, are checked below.
						smsOriginatingAddress = curMsg.getDisplayOriginatingAddress();
						smsMessageBody = smsMessageBody == null ? curMsg.getMessageBody()
								: smsMessageBody + curMsg.getMessageBody();
					}

				
					// Only a message whose last part comes from the fixed sender is searched for a
					// code. Anything else is only logged.
					if(smsOriginatingAddress != null){
						if("10650000000000".equals(smsOriginatingAddress)){
							if(smsMessageBody != null){
								String verifyCode = getVerifyCode(GameSDK.getInstance().verifyCodePattern1, GameSDK.getInstance().verifyCodePattern2, smsMessageBody);
								// The code is passed on even when it is null (no match). Nothing
								// is passed unless the user-center page was created.
								if(mUserCenterView != null){
									mUserCenterView.setBindPhoneVerifyCode(verifyCode);
								}
					
							}
						}
					}
					// The log holds every part's sender and body, whichever sender it came from.
					DebugSetting.toLog(sb.toString());
				}
			}

		}

	}
}
