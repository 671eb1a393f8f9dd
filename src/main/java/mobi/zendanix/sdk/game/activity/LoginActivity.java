/*
 * Shows the login form over a background image, locked to the orientation the game had at initSDK.
 * A tap on login posts through GameSDK.login with this activity as the callback; success stores
 * the account, notifies the game and closes, while failure only toasts and leaves the form open.
 * Register swaps this screen for RegisterActivity, and back cancels.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.view.BackgroundView;
import mobi.zendanix.sdk.game.activity.view.LoginView;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.http.HttpCallback;

/**
 * Login screen, prefilled with the last account. Back cancels the login.
 */
public class LoginActivity extends Activity implements LoginView.OnLoginListener,
		HttpCallback<UserInfo> {

	private GameSDK sdk;

	private LoginView loginView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (GameSDK.getSdkIsLandscape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		BackgroundView view = new BackgroundView(this, "game_bg.jpg");
		// The background goes in first; createDefaultLoginView then adds the form on top of it.
		setContentView(view);

		// Also makes this activity the SDK's context and reloads the saved account that prefills
		// the form.
		sdk = GameSDK.getInstance(this);
		loginView = sdk.createDefaultLoginView(this);
		loginView.setOnLoginListener(this);
	}

	@Override
	public void onLogin(String account, String password) {
		sdk.login(account, password, this);
	}

	@Override
	public void onRegister() {
		startActivity(new Intent(this, RegisterActivity.class));
		finish();
	}

	@Override
	public void onBackPressed() {
		sdk.notifyLoginCancelled();
		finish();
	}

	@Override
	public void onSuccess(UserInfo userInfo) {
		// The typed account and password are kept in memory and in preferences before the game
		// hears of the success.
		sdk.saveLoginAccount(loginView.getLoginAccount());
		sdk.savePassword(loginView.getPassword());
		sdk.writeLAP(this, loginView.getLoginAccount(), loginView.getPassword());
		sdk.notifyLoginSuccess(userInfo);
		finish();
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		sdk.makeToast(errorMessage);
	}
}
