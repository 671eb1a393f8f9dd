/*
 * A one-field form that checks the address with StringUtilMain.isMailValid, then sends it with the
 * user's session through FormView.send. The server's message is toasted, and on success a second
 * toast names the address the link went to.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.StringUtilMain;

/**
 * Binds a safety e-mail: the server mails a link to the address.
 */
public class BindEMailView extends FormView {

	public BindEMailView(Context context, final UserInfo userInfo) {
		super(context);
		final EditText emailEdit = addField("请输入邮箱地址", false);
		addButton("提交", new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String email = emailEdit.getText().toString().trim();
				// A bad address stops here with a toast, before any request.
				if (!StringUtilMain.isMailValid(email)) {
					sdk.makeToast("邮箱格式不正确");
					return;
				}
				send("http://www.sdk-service.example/api/v1/bind_email_send", userInfo, new Runnable() {

					@Override
					public void run() {
						sdk.makeToast("链接已发送到" + email + ",请尽快登陆邮箱点击链接进行绑定");
					}
				}, "sdk_version", Constants.SDK_VERSION_NAME, "email", email);
			}
		});
	}
}
