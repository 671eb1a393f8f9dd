/*
 * Adds the account field then the password field, so each subclass's own fields and buttons come
 * after them. The account is trimmed on read, while the password is returned exactly as typed.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.widget.EditText;

/**
 * A form that starts with the account and password fields: login and register.
 */
public class AccountFormView extends FormView {

	private EditText accountEdit;
	private EditText passwordEdit;

	public AccountFormView(Context context) {
		super(context);
		accountEdit = addField("请输入帐号", false);
		passwordEdit = addField("请输入密码", true);
	}

	public String getLoginAccount() {
		return accountEdit.getText().toString().trim();
	}

	public void setLoginAccount(String account) {
		accountEdit.setText(account);
	}

	public String getPassword() {
		return passwordEdit.getText().toString();
	}

	public void setPassword(String password) {
		passwordEdit.setText(password);
	}
}
