/*
 * A square scrolling list, sizeDip on each side, with one white centred 36dp row per ENTRIES pair.
 * A tap on a row starts SMContainerActivity with the entry's type and title as extras. The forum
 * and game area also get their URL and open without a login, while every other entry first needs
 * GameSDK to hold a logged-in user.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.IntentTypes;
import mobi.zendanix.sdk.game.activity.SMContainerActivity;
import mobi.zendanix.sdk.util.MetricUtilMain;

/**
 * The floating box's popup menu: one entry per screen SMContainerActivity shows.
 */
public class FloatBoxMenuView extends ScrollView {

	/**
	 * Each pair is the row label then its IntentTypes value; the order here is the order on
	 * screen.
	 */
	private static final String[][] ENTRIES = {
			{ "用户中心", IntentTypes.TYPE_USER_CENTER },
			{ "账户安全", IntentTypes.TYPE_ACCOUNT_SECURITY },
			{ "消费记录", IntentTypes.TYPE_CONSUME_RECORD },
			{ "消息中心", IntentTypes.TYPE_MESSAGE_CENTER },
			{ "客户中心", IntentTypes.TYPE_CLIENT_CENTER },
			{ "游戏论坛", IntentTypes.TYPE_GAME_FORUM },
			{ "游戏专区", IntentTypes.TYPE_GAME_AREA } };

	public FloatBoxMenuView(Context context, int sizeDip) {
		super(context);
		setLayoutParams(new LayoutParams(MetricUtilMain.getDip(context, sizeDip),
				MetricUtilMain.getDip(context, sizeDip)));
		setBackgroundColor(0xee333333);
		LinearLayout entries = new LinearLayout(context);
		entries.setOrientation(LinearLayout.VERTICAL);
		addView(entries);
		// entry is final, so each row's listener keeps its own pair.
		for (final String[] entry : ENTRIES) {
			TextView item = new TextView(context);
			item.setText(entry[0]);
			item.setTextColor(Color.WHITE);
			item.setGravity(Gravity.CENTER);
			item.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 36)));
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					open(entry[0], entry[1]);
				}
			});
			entries.addView(item);
		}
	}

	/**
	 * The forum and the game area are open to all; the other screens need a logged-in user.
	 */
	private void open(String title, String type) {
		Intent intent = new Intent(getContext(), SMContainerActivity.class);
		if (IntentTypes.TYPE_GAME_FORUM.equals(type)) {
			intent.putExtra("intent_url", Constants.GAMES_BBS_URL);
		} else if (IntentTypes.TYPE_GAME_AREA.equals(type)) {
			intent.putExtra("intent_url", Constants.GAMES_PRIVATE_AREA_URL);
		} else if (GameSDK.getInstance().getUserInfo() == null) {
			GameSDK.getInstance().makeToast("您还未登录910帐号,请先登录.");
			return;
		}
		// The type and title go on every intent that starts, under the keys SMContainerActivity
		// reads.
		intent.putExtra("intent_type", type);
		intent.putExtra("intent_tittle", title);
		getContext().startActivity(intent);
	}
}
