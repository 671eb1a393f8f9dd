package mobi.zendanix.sdk.game.activity.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a request is under way.
 */
@SuppressWarnings("deprecation")
public class CustomProgressView extends ProgressDialog {

	public CustomProgressView(Context context) {
		super(context);
		setMessage("请稍候...");
		setCancelable(false);
	}
}
