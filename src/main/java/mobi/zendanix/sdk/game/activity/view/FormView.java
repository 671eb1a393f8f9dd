/*
 * Lays out fields and buttons top to bottom in the order subclasses add them, each full width and
 * 40dp tall with a 10dp gap, inside 20dp padding. send is the shared request path for forms that
 * act on a logged-in account: it puts the account and session ahead of the caller's pairs, posts
 * through GameSDK.post, and toasts either the reply's message or the error.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import mobi.zendanix.sdk.components.button.Orange1Button;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.game.object.VerifyAndModifyResult;
import mobi.zendanix.sdk.game.object.parser.VerifyAndModifyResultParser;
import mobi.zendanix.sdk.http.HttpCallback;
import mobi.zendanix.sdk.util.MetricUtilMain;

/**
 * Base of the SDK's forms: a column of fields and buttons.
 */
public class FormView extends LinearLayout {

	/**
	 * Taken from the shared instance when the view is made; toasts rely on that instance already
	 * holding a context.
	 */
	protected GameSDK sdk = GameSDK.getInstance();

	public FormView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = MetricUtilMain.getDip(context, 20);
		setPadding(padding, padding, padding, padding);
	}

	protected EditText addField(String hint, boolean password) {
		EditText field = new EditText(getContext());
		field.setHint(hint);
		field.setSingleLine(true);
		field.setTextColor(Color.BLACK);
		field.setBackgroundColor(Color.WHITE);
		if (password) {
			// Password fields mask their text; other fields keep the default input type.
			field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(getContext(), 40));
		lp.bottomMargin = MetricUtilMain.getDip(getContext(), 10);
		field.setLayoutParams(lp);
		addView(field);
		return field;
	}

	protected Button addButton(String text, OnClickListener listener) {
		Button button = new Orange1Button(getContext());
		button.setText(text);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(getContext(), 40));
		lp.bottomMargin = MetricUtilMain.getDip(getContext(), 10);
		button.setLayoutParams(lp);
		button.setOnClickListener(listener);
		addView(button);
		return button;
	}

	/**
	 * Sends the user's account and session with the keys and values to the URL and toasts the
	 * reply's message; onSuccess, when given, runs after a reply with result 1.
	 */
	protected void send(String url, UserInfo userInfo, final Runnable onSuccess,
			Object... keysAndValues) {
		// Example: with ("phone", p) the array becomes login_account, account, session_id,
		// session, phone, p, so post sees three pairs.
		Object[] pairs = new Object[keysAndValues.length + 4];
		pairs[0] = "login_account";
		// userInfo must not be null, because both its account and its session are read here.
		pairs[1] = userInfo.getLoginAccount();
		pairs[2] = "session_id";
		pairs[3] = userInfo.getSessionId();
		System.arraycopy(keysAndValues, 0, pairs, 4, keysAndValues.length);
		sdk.post(getContext(), url, new VerifyAndModifyResultParser(),
				new HttpCallback<VerifyAndModifyResult>() {

					@Override
					public void onSuccess(VerifyAndModifyResult result) {
						// The reply's message is toasted even when onSuccess then shows a toast of
						// its own.
						sdk.makeToast(result.getMessage());
						if (onSuccess != null) {
							onSuccess.run();
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						sdk.makeToast(errorMessage);
					}
				}, pairs);
	}
}
