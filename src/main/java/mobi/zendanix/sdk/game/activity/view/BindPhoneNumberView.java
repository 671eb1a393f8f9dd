/*
 * Two steps on one form: the first button asks the server to text a code to the phone, and the
 * second sends phone and code together to bind them. Both go through FormView.send, which adds the
 * session and toasts the reply.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.StringUtilMain;

/**
 * Binds a phone number: the server texts a code to it, which the player (or the SMS receiver)
 * puts in the code field.
 */
public class BindPhoneNumberView extends FormView {

	private EditText codeEdit;

	public BindPhoneNumberView(Context context, final UserInfo userInfo) {
		super(context);
		final EditText phoneEdit = addField("请输入手机号码", false);
		codeEdit = addField("请输入验证码", false);
		addButton("获取验证码", new OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = phoneEdit.getText().toString().trim();
				// Only the code request checks for an empty phone; binding sends both fields as
				// they are.
				if (StringUtilMain.isEmpty(phone)) {
					sdk.makeToast("请输入手机号码");
				} else {
					send(String.format(Constants.SERVER_URL, "bind_phone_send"), userInfo, null,
							"phone", phone);
				}
			}
		});
		addButton("绑定", new OnClickListener() {

			@Override
			public void onClick(View v) {
				send(String.format(Constants.SERVER_URL, "bind_phone"), userInfo, null, "phone",
						phoneEdit.getText().toString().trim(), "code", codeEdit.getText().toString().trim());
			}
		});
	}

	/**
	 * Fills the code field from outside the view, so the player need not type the code.
	 */
	public void setVerifyCodeEditContent(String code) {
		codeEdit.setText(code);
	}
}
