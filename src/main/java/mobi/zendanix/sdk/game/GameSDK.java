/*
 * Holds the SDK's state in one lazily made instance that screens, forms and the floating box all
 * reach through getInstance. initSDK activates the packet and, on success, opens LoginActivity,
 * whose callback stores the account through saveLoginAccount, savePassword and writeLAP before
 * notifyLoginSuccess keeps the UserInfo. startPay, the form views and most float menu entries need
 * that stored UserInfo, so they work only after a login. Every request goes through post, which
 * builds a JSON body from key-value pairs and runs an HttpRequest with a progress dialog.
 */
package mobi.zendanix.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.Toast;

import mobi.zendanix.sdk.game.activity.LoginActivity;
import mobi.zendanix.sdk.game.activity.view.CustomProgressView;
import mobi.zendanix.sdk.game.activity.view.LoginView;
import mobi.zendanix.sdk.game.activity.view.RegisterView;
import mobi.zendanix.sdk.game.callback.RegisterCallback;
import mobi.zendanix.sdk.game.floatbox.listener.GameSDKFloatPaymentListener;
import mobi.zendanix.sdk.game.floatbox.listener.GameSDKLogoutListener;
import mobi.zendanix.sdk.game.floatbox.view.FloatBox;
import mobi.zendanix.sdk.game.object.ActivateResult;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.game.object.VerifyAndModifyResult;
import mobi.zendanix.sdk.game.object.parser.ActivateResultParser;
import mobi.zendanix.sdk.game.object.parser.JsonParser;
import mobi.zendanix.sdk.game.object.parser.UserInfoParser;
import mobi.zendanix.sdk.game.object.parser.VerifyAndModifyResultParser;
import mobi.zendanix.sdk.http.HttpCallback;
import mobi.zendanix.sdk.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's one instance: activation, login and register, pay, the floating box, and the account
 * signed in.
 */
public class GameSDK {

	private static GameSDK instance;

	/**
	 * Set from the host activity's orientation in initSDK; LoginActivity reads it to lock its own
	 * orientation to match.
	 */
	private static boolean sdkIsLandscape;

	/** The two stages of SMContainerActivity.getVerifyCode, from the activation reply. */
	public String verifyCodePattern1;
	public String verifyCodePattern2;

	private Context context;
	/**
	 * Sent with activation, login and register; stays "0" until initSDK sets it, and getGameId
	 * turns that into 0.
	 */
	private String packetId = "0";
	/**
	 * Told how the login ends; while null, both notify methods do nothing.
	 */
	private GameSDKLoginListener loginListener;
	private ActivateResult activateResult;
	/**
	 * Set only by notifyLoginSuccess; null means no login yet, which startPay and the float menu
	 * check.
	 */
	private UserInfo userInfo;
	/**
	 * Both hold empty strings when nothing was saved, and createDefaultLoginView copies them into
	 * the form, so an empty pair gives an empty form.
	 */
	private String loginAccount;
	private String password;

	private GameSDKFloatPaymentListener gameSDKFloatPaymentListener;
	private GameSDKLogoutListener gameSDKLogoutListener;
	/**
	 * Null until showFloatBox first runs and again after sdkOnDestory, so the next showFloatBox
	 * builds a new box.
	 */
	private FloatBox floatBox;

	public static GameSDK getInstance() {
		if (instance == null) {
			instance = new GameSDK();
		}
		return instance;
	}

	/**
	 * Also keeps the context for toasts and requests, and reads back the account and password
	 * that writeLAP stored.
	 */
	public static GameSDK getInstance(Context context) {
		GameSDK sdk = getInstance();
		sdk.context = context;
		SharedPreferences sp = context.getSharedPreferences(Constants.TAG, Context.MODE_PRIVATE);
		sdk.loginAccount = sp.getString(Constants.LOGIN_ACCOUNT, "");
		sdk.password = sp.getString(Constants.PASSWORD, "");
		return sdk;
	}

	public static boolean getSdkIsLandscape() {
		return sdkIsLandscape;
	}

	/**
	 * Activates the packet with the server, then opens the login screen. The listener hears how
	 * the login ends.
	 */
	public static void initSDK(final Activity activity, String packetId,
			GameSDKLoginListener listener) {
		final GameSDK sdk = getInstance(activity);
		sdk.packetId = packetId;
		sdk.loginListener = listener;
		// Read once per initSDK, so rotating the game afterwards does not change what
		// LoginActivity locks to.
		sdkIsLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		sdk.post(activity, String.format(Constants.SERVER_URL, "activate"),
				new ActivateResultParser(), new HttpCallback<ActivateResult>() {

					@Override
					public void onSuccess(ActivateResult result) {
						// The reply and its verify-code patterns are stored before the login
						// screen starts, so getActivateResult already returns them there.
						sdk.activateResult = result;
						sdk.verifyCodePattern1 = result.getVerifyCodePattern1();
						sdk.verifyCodePattern2 = result.getVerifyCodePattern2();
						activity.startActivity(new Intent(activity, LoginActivity.class));
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						// A failed activation never opens the login screen; the game hears it as a
						// cancelled login.
						sdk.makeToast(errorMessage);
						sdk.notifyLoginCancelled();
					}
				}, "sdk_version", Constants.SDK_VERSION_NAME, "packet_id", packetId);
	}

	/**
	 * Asks the player to confirm, then sends the order to the payment server. Only a paid order
	 * ends in onPayFinished.
	 */
	public static void startPay(final Activity activity, final int serviceId,
			final String payCode, final int price, int rate, String coinName,
			boolean fixed, final GameSDKPaymentListener listener) {
		final GameSDK sdk = getInstance(activity);
		final UserInfo user = sdk.getUserInfo();
		// Without a logged-in user there is no session to pay with, so the listener hears a cancel
		// and no dialog opens.
		if (user == null) {
			sdk.makeToast("请先登录后再充值");
			listener.onPayCancelled();
			return;
		}
		// With price 6 and rate 10 the message offers 60 of coinName for 6; rate and coinName
		// shape only this text and are not sent with the order.
		new AlertDialog.Builder(activity).setTitle("确认支付")
				.setMessage("支付" + price + "元,购买" + price * rate + coinName)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onPayCancelled();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The order carries the logged-in account and session with service, pay
						// code and price; onSuccess ends the pay without reading any field of the
						// result.
						sdk.post(activity, Constants.paymentUrl + "/pay",
								new VerifyAndModifyResultParser(),
								new HttpCallback<VerifyAndModifyResult>() {

									@Override
									public void onSuccess(VerifyAndModifyResult result) {
										listener.onPayFinished();
									}

									@Override
									public void onFailure(int errorCode, String errorMessage) {
										sdk.makeToast(errorMessage);
										listener.onPayCancelled();
									}
								}, "login_account", user.getLoginAccount(), "session_id",
								user.getSessionId(), "service_id", serviceId, "pay_code",
								payCode, "price", price);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					// Dismissing the dialog with back also reports a cancel, so each way out of
					// the dialog reaches the listener.
					@Override
					public void onCancel(DialogInterface dialog) {
						listener.onPayCancelled();
					}
				}).show();
	}

	/**
	 * Adds the floating box to the activity's window the first time, shows it again after.
	 */
	public static void showFloatBox(Activity activity) {
		GameSDK sdk = getInstance();
		sdk.context = activity;
		if (sdk.floatBox == null) {
			sdk.floatBox = new FloatBox(activity);
		} else {
			sdk.floatBox.showBox();
		}
	}

	public static void sdkOnDestory(Activity activity) {
		GameSDK sdk = getInstance();
		if (sdk.floatBox != null) {
			// Removing and clearing the box lets a later showFloatBox build a new one; with no box
			// this does nothing.
			sdk.floatBox.removeBox();
			sdk.floatBox = null;
		}
	}

	/**
	 * POSTs the keys and values, in pairs, as a JSON object, with a progress view on the context.
	 */
	public <T> void post(Context context, String url, JsonParser<T> parser,
			HttpCallback<T> callback, Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			// Walks the pairs: for ("a", 1, "b") the JSON is {"a":1}, since a trailing key with no
			// value is dropped. A key that is not a String throws ClassCastException.
			for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			// put rejects a null key or a NaN or infinite number; that reaches the caller as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		new HttpRequest<T>(context, new CustomProgressView(context), parser,
				callback).execute(url, json.toString());
	}

	public void login(String account, String password, HttpCallback<UserInfo> callback) {
		post(context, String.format(Constants.SERVER_URL, "login"), new UserInfoParser(),
				callback, "login_account", account, "password", password, "packet_id", packetId);
	}

	/**
	 * The new UserInfo goes only to the callback; unlike a login, nothing here stores it or tells
	 * the login listener.
	 */
	public void register(String account, String password, final RegisterCallback callback) {
		post(context, String.format(Constants.SERVER_URL, "register"), new UserInfoParser(),
				new HttpCallback<UserInfo>() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						callback.onRegisterSuccess(userInfo);
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						callback.onFailure(errorCode, errorMessage);
					}
				}, "login_account", account, "password", password, "packet_id", packetId);
	}

	public LoginView createDefaultLoginView(Activity activity) {
		LoginView view = new LoginView(activity);
		view.setLoginAccount(loginAccount);
		view.setPassword(password);
		activity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	public RegisterView createDefaultRegisterView(Activity activity) {
		RegisterView view = new RegisterView(activity);
		activity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	/**
	 * The number in the packet id, 0 when it is not a number.
	 */
	public int getGameId() {
		try {
			// For example "12" gives 12, while "abc" or a number outside the int range gives 0.
			return Integer.parseInt(packetId);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void makeToast(String text) {
		// Needs a context stored by getInstance(Context) or showFloatBox first; before that
		// context is null and this call throws.
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public void saveLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void savePassword(String password) {
		this.password = password;
	}

	public void writeLAP(Context context, String loginAccount, String password) {
		// Both keys go in one edit, and commit writes it before returning; getInstance(Context)
		// reads them back.
		context.getSharedPreferences(Constants.TAG, Context.MODE_PRIVATE).edit()
				.putString(Constants.LOGIN_ACCOUNT, loginAccount)
				.putString(Constants.PASSWORD, password).commit();
	}

	/**
	 * The user is stored before the listener runs, so the listener can already call getUserInfo or
	 * startPay.
	 */
	public void notifyLoginSuccess(UserInfo userInfo) {
		this.userInfo = userInfo;
		if (loginListener != null) {
			loginListener.onLoginSucess(userInfo);
		}
	}

	public void notifyLoginCancelled() {
		if (loginListener != null) {
			loginListener.onLoginCancelled();
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public ActivateResult getActivateResult() {
		return activateResult;
	}

	public GameSDKFloatPaymentListener getGameSDKFloatPaymentListener() {
		return gameSDKFloatPaymentListener;
	}

	public void setGameSDKFloatPaymentListener(GameSDKFloatPaymentListener listener) {
		this.gameSDKFloatPaymentListener = listener;
	}

	public GameSDKLogoutListener getGameSDKLogoutListener() {
		return gameSDKLogoutListener;
	}

	public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
		this.gameSDKLogoutListener = listener;
	}
}
