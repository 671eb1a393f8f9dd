/*
 * The account form plus login and register buttons, which only report to the OnLoginListener; with
 * none set, a tap does nothing beyond the empty check.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.view.View;

import mobi.zendanix.sdk.util.StringUtilMain;

/**
 * The login form: account, password, login and register.
 */
public class LoginView extends AccountFormView {


	private OnLoginListener onLoginListener;

	public LoginView(Context context) {
		super(context);
		addButton("登录", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty account or password is caught here with a toast, so the listener gets
				// only filled values, with the account already trimmed.
				if (StringUtilMain.isEmpty(getLoginAccount()) || StringUtilMain.isEmpty(getPassword())) {
					sdk.makeToast("帐号和密码不能为空");
				} else if (onLoginListener != null) {
					onLoginListener.onLogin(getLoginAccount(), getPassword());
				}
			}
		});
		addButton("注册", new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onLoginListener != null) {
					onLoginListener.onRegister();
				}
			}
		});
	}

	public void setOnLoginListener(OnLoginListener listener) {
		this.onLoginListener = listener;
	}

	public interface OnLoginListener {
		public void onLogin(String account, String password);

		public void onRegister();
	}
}
