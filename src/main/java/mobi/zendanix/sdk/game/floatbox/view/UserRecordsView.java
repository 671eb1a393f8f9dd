/*
 * Lists the signed-in account's orders in a scrolling column that fills in once the server
 * answers. init builds the ScrollView and its inner column, then posts a records request carrying
 * the account and session. The reply is parsed by ConsumeRecordParser and arrives through
 * onSuccess or onFailure, and each of them only appends text lines to recordsLayout, the state
 * they share with init.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;
import mobi.zendanix.sdk.game.object.ConsumeRecord;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.game.object.parser.ConsumeRecordParser;
import mobi.zendanix.sdk.http.HttpCallback;
import mobi.zendanix.sdk.util.MetricUtilMain;

/**
 * The account's orders, asked from the server when the view is made.
 */
public class UserRecordsView extends FloatBaseView implements HttpCallback<List<ConsumeRecord>> {

	private LinearLayout recordsLayout;

	public UserRecordsView(Context context, UserInfo userInfo) {
		super(context);
		init(context, userInfo);
	}

	public UserRecordsView(Context context, String tittle, UserInfo userInfo) {
		super(context, tittle);
		init(context, userInfo);
	}

	private void init(Context context, UserInfo userInfo) {
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(scrollView);
		recordsLayout = new LinearLayout(context);
		recordsLayout.setOrientation(VERTICAL);
		scrollView.addView(recordsLayout);

		// The column must exist before the request goes out, because both callbacks append to it;
		// a null userInfo throws here.
		GameSDK.getInstance().post(context, String.format(Constants.SERVER_URL, "records"),
				new ConsumeRecordParser(), this, "login_account", userInfo.getLoginAccount(),
				"session_id", userInfo.getSessionId());
	}

	@Override
	public void onSuccess(List<ConsumeRecord> records) {
		// An empty list shows one placeholder line, and the loop below then adds nothing.
		if (records.isEmpty()) {
			addLine("暂无消费记录");
		}
		// new Date takes milliseconds, so record times are read as epoch milliseconds and shown in
		// the device's time zone; a price of 6 prints as 金额:6元.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (ConsumeRecord record : records) {
			addLine("订单号:" + record.getOrderNo() + "\n金额:" + record.getPrice() + "元  "
					+ format.format(new Date(record.getTime())) + "  "
					+ (record.isPaid() ? "已支付" : "未支付"));
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		addLine(errorMessage);
	}

	private void addLine(String text) {
		TextView line = new TextView(getContext());
		int padding = MetricUtilMain.getDip(getContext(), 10);
		line.setPadding(padding, padding, padding, padding);
		line.setTextColor(Color.BLACK);
		line.setText(text);
		recordsLayout.addView(line);
	}
}
