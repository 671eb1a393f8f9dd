/*
 * Three masked fields, the old password and the new one twice, checked before FormView.send posts
 * them with the user's session. Only after a successful reply does the new password replace the
 * saved one in memory and preferences, so the next login form is prefilled with it.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.StringUtilMain;

/**
 * Changes the account's password; the new one is kept for the next login.
 */
public class ModifyPasswordView extends FormView {

	public ModifyPasswordView(Context context, final UserInfo userInfo) {
		super(context);
		final EditText oldEdit = addField("请输入原密码", true);
		final EditText newEdit = addField("请输入新密码", true);
		final EditText new1Edit = addField("请再次输入新密码", true);
		addButton("提交", new OnClickListener() {

			@Override
			public void onClick(View v) {
				String oldPassword = oldEdit.getText().toString();
				final String newPassword = newEdit.getText().toString();
				if (StringUtilMain.isEmpty(oldPassword) || StringUtilMain.isEmpty(newPassword)) {
					sdk.makeToast("密码不能为空");
				} else if (!newPassword.equals(new1Edit.getText().toString())) {
					sdk.makeToast("两次输入的新密码不一致");
				} else {
					send(String.format(Constants.SERVER_URL, "modify_password"), userInfo,
							new Runnable() {

								@Override
								public void run() {
									sdk.savePassword(newPassword);
									sdk.writeLAP(getContext(), userInfo.getLoginAccount(), newPassword);
								}
							}, "old_password", oldPassword, "new_password", newPassword);
				}
			}
		});
	}
}
