/*
 * The account form plus a repeat-password field and OK and cancel buttons. OK checks that account
 * and password are filled and that both copies match exactly, then hands them to the
 * OnRegisterOKListener; cancel only calls its own listener. With no listeners set, taps do nothing
 * past the checks, and nothing here sends a request.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import mobi.zendanix.sdk.util.StringUtilMain;

/**
 * The register form: account, password twice, OK and cancel.
 */
public class RegisterView extends AccountFormView {

	/**
	 * Compared with getPassword as typed, without trimming.
	 */
	private EditText password1Edit;

	private OnRegisterOKListener onRegisterOKListener;
	private OnRegisterCancelListener onRegisterCancelListener;

	public RegisterView(Context context) {
		super(context);
		password1Edit = addField("请再次输入密码", true);
		addButton("确定注册", new OnClickListener() {

			@Override
			public void onClick(View v) {
				String account = getLoginAccount();
				String password = getPassword();
				if (StringUtilMain.isEmpty(account) || StringUtilMain.isEmpty(password)) {
					sdk.makeToast("帐号和密码不能为空");
				} else if (!password.equals(password1Edit.getText().toString())) {
					sdk.makeToast("两次输入的密码不一致");
				} else if (onRegisterOKListener != null) {
					onRegisterOKListener.onRegisterOK(account, password);
				}
			}
		});
		addButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onRegisterCancelListener != null) {
					onRegisterCancelListener.onRegisterCancel();
				}
			}
		});
	}

	public void setOnRegisterOKListener(OnRegisterOKListener listener) {
		this.onRegisterOKListener = listener;
	}

	public void setOnRegisterCancelListener(OnRegisterCancelListener listener) {
		this.onRegisterCancelListener = listener;
	}

	/**
	 * Sets only the repeat field; setPassword from AccountFormView sets the first copy.
	 */
	public void setPassword1(String password) {
		password1Edit.setText(password);
	}

	public interface OnRegisterOKListener {
		public void onRegisterOK(String account, String password);
	}

	public interface OnRegisterCancelListener {
		public void onRegisterCancel();
	}
}
