/*
 * Shows a registration form over a background image, prefilled with a generated account and
 * password, and passes the submitted values to the SDK's register call with this activity as the
 * callback. On success, an account shaped like a mail address first gets a dialog offering to bind
 * it. Every other account, and every outcome of that dialog or of the bind request, ends the same
 * way: the form's account and password are saved, login success is reported and the activity
 * closes. Cancel and the back key both return to the login screen.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.view.BackgroundView;
import mobi.zendanix.sdk.game.activity.view.CustomProgressView;
import mobi.zendanix.sdk.game.activity.view.RegisterView;
import mobi.zendanix.sdk.game.callback.RegisterCallback;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.game.object.VerifyAndModifyResult;
import mobi.zendanix.sdk.game.object.parser.VerifyAndModifyResultParser;
import mobi.zendanix.sdk.http.HttpCallback;
import mobi.zendanix.sdk.http.HttpRequest;
import mobi.zendanix.sdk.util.RandomGeneratorMain;
import mobi.zendanix.sdk.util.StringUtilMain;

import org.json.JSONObject;

public class RegisterActivity extends Activity implements
		RegisterView.OnRegisterOKListener, RegisterView.OnRegisterCancelListener, RegisterCallback {
	
	private GameSDK sdk;

	private RegisterView registerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen orientation follows the SDK-wide landscape flag.
		if(GameSDK.getSdkIsLandscape()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		BackgroundView view = new BackgroundView(this, "game_bg.jpg");
		setContentView(view);

		sdk = GameSDK.getInstance(this);	
		registerView = sdk.createDefaultRegisterView(this);
		registerView.setOnRegisterOKListener(this);
		registerView.setOnRegisterCancelListener(this);		
		

		// 自动生成账号
		int gameId = sdk.getGameId();

		// A game id of 0 is treated as 1, so the prefix lookup below reads index 1 instead of
		// index 0.
		if (gameId == 0) {
			gameId = 1;
		}

		String prefix = "";

		// An id beyond the prefix table leaves the prefix empty, so the account is just the random
		// part; for example, with a three-entry table, id 5 gets no prefix.
		if (gameId < Constants.REGISTER_PREFIX.length) {
			prefix = Constants.REGISTER_PREFIX[gameId];
		}

		// A generated account and a separately generated password are prefilled, the password also
		// as confirmation, so the form can be submitted unchanged.
		String account = prefix + RandomGeneratorMain.getRandomNumber(8);
		String password = RandomGeneratorMain.getRandomNumber(8);
		
		registerView.setLoginAccount(account);
		registerView.setPassword(password);
		registerView.setPassword1(password);
		// The toast shows both generated values in one message.
		sdk.makeToast("自动生成帐号和密码：" + account + " " + password);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRegisterOK(String account, String password) {
		// The outcome returns through this activity's onRegisterSuccess or onFailure, because it
		// passes itself as the RegisterCallback.
		sdk.register(account, password, this);
	}
	
	@Override
	public void onBackPressed(){
		// Back behaves exactly like cancel: it opens the login screen and finishes this activity.
		onRegisterCancel();
	}

	@Override
	public void onRegisterCancel() {
		Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onRegisterSuccess(UserInfo userInfo) {
		// The saved values are read from the form, not from userInfo. Mail-shaped accounts defer
		// these steps to notifyLoginSuccess via the dialog, while other accounts run the same
		// steps inline.
		if (StringUtilMain.isMailValid(registerView.getLoginAccount())) {
			showBindMailDialog(userInfo);
		} else {
			sdk.saveLoginAccount(registerView.getLoginAccount());
			sdk.savePassword(registerView.getPassword());
			sdk.writeLAP(this, registerView.getLoginAccount(),
					registerView.getPassword());
			sdk.notifyLoginSuccess(userInfo);
			finish();
		}		
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		// A failure only shows the message, so the form stays open for another attempt.
		sdk.makeToast(errorMessage);
	}

	/**
	 * Every exit from the bind-mail dialog ends here. Login success is reported whether binding is
	 * accepted, declined, rejected or throws, or the dialog is dismissed.
	 */
	public void notifyLoginSuccess(UserInfo userInfo) {
		sdk.saveLoginAccount(registerView.getLoginAccount());
		sdk.savePassword(registerView.getPassword());
		sdk.writeLAP(this, registerView.getLoginAccount(),
				registerView.getPassword());
		sdk.notifyLoginSuccess(userInfo);
		finish();
	}

	/**
	 * Each of the three exits (bind, decline, or cancel by dismissing) finishes in
	 * notifyLoginSuccess, directly or through BindMailListener.
	 */
	public void showBindMailDialog(final UserInfo userInfo) {
		new AlertDialog.Builder(this).setTitle("绑定邮箱") 
				.setMessage("是否绑定邮箱?方便您日后找回密码.")
				.setPositiveButton("立马绑定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								try{
									String sendUrl="http://www.sdk-service.example/api/v1/bind_email_send";		
									// The request shows a progress view, parses the response into
									// a VerifyAndModifyResult and reports to BindMailListener. The
									// login account is sent as the email because only mail-shaped
									// accounts reach this dialog.
									HttpRequest<VerifyAndModifyResult> request=new HttpRequest<VerifyAndModifyResult>(RegisterActivity.this, 
											new CustomProgressView(RegisterActivity.this), new VerifyAndModifyResultParser(), new BindMailListener(userInfo));
									JSONObject jsonObj = new JSONObject();
									jsonObj.put("sdk_version", Constants.SDK_VERSION_NAME);
									jsonObj.put("login_account", userInfo.getLoginAccount());
									jsonObj.put("email", userInfo.getLoginAccount());
									jsonObj.put("session_id", userInfo.getSessionId());
									request.execute(sendUrl,jsonObj.toString()); 
								}catch(Exception e){
									// If building or starting the request throws, login still
									// completes without binding.
									notifyLoginSuccess(userInfo);
								}					
							}
						}).setNegativeButton("暂不绑定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								notifyLoginSuccess(userInfo);
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								notifyLoginSuccess(userInfo);
							}
						}).show();
	}
	
	/**
	 * Receives the bind request's outcome; every path through it toasts a message and then
	 * completes login.
	 */
	class BindMailListener implements HttpCallback<VerifyAndModifyResult> {
		private UserInfo userInfo;

		public BindMailListener(UserInfo userInfo) {
			this.userInfo = userInfo;
		}

		@Override
		public void onSuccess(VerifyAndModifyResult object) {
			// Only a result of 1 counts as sent. Any other value goes to onFailure, which toasts
			// the server message and still completes login.
			if (object.getResult() == 1) {
				sdk.makeToast(object.getMessage());
				sdk.makeToast("链接已发送到" + object.getEmail()+",请尽快登陆邮箱点击链接进行绑定");
				notifyLoginSuccess(userInfo);
			} else {
				onFailure(object.getResult(), object.getMessage());
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			sdk.makeToast(errorMessage);
			notifyLoginSuccess(userInfo);
		}

	}
}
