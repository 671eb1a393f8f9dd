/*
 * Shows the notice from the SDK's stored activation reply as one padded black text line inside the
 * float view frame. Both constructors run the same init after the base view is built.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;
import mobi.zendanix.sdk.game.object.ActivateResult;
import mobi.zendanix.sdk.util.MetricUtilMain;
import mobi.zendanix.sdk.util.StringUtilMain;

/**
 * The game's notice from the activation reply.
 */
public class UserMessageCenterView extends FloatBaseView {

	public UserMessageCenterView(Context context) {
		super(context);
		init(context);
	}

	public UserMessageCenterView(Context context, String tittle) {
		super(context, tittle);
		init(context);
	}

	private void init(Context context) {
		ActivateResult activateResult = GameSDK.getInstance().getActivateResult();
		// Before an activation result exists the notice is null and falls to the placeholder
		// below, as do empty or blank notices.
		String notice = activateResult == null ? null : activateResult.getNotice();
		TextView noticeView = new TextView(context);
		int padding = MetricUtilMain.getDip(context, 10);
		noticeView.setPadding(padding, padding, padding, padding);
		noticeView.setTextColor(Color.BLACK);
		noticeView.setText(StringUtilMain.isEmpty(notice) ? "暂无消息" : notice);
		addView(noticeView);
	}
}
