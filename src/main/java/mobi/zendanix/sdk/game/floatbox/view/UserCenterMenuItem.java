/*
 * Builds one menu row in code: a white, clickable horizontal strip 45 dip high, with a 30 dip icon
 * read from the class path and a black title to its right. Sizes go through MetricUtilMain.getDip,
 * so 45 dip becomes 90 pixels at density 2, while topMargin is applied unchanged.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.MetricUtilMain;

/**
 * A clickable menu row: the icon, then the title. topMargin is in pixels.
 */
@SuppressWarnings("deprecation")
public class UserCenterMenuItem extends LinearLayout {

	public UserCenterMenuItem(Context context, String title, String icon, int topMargin) {
		super(context);
		int padding = MetricUtilMain.getDip(context, 10);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, MetricUtilMain.getDip(context, 45));
		lp.topMargin = topMargin;
		setLayoutParams(lp);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(padding, 0, padding, 0);
		setBackgroundColor(Color.WHITE);
		// The icon and title are not clickable themselves, so a touch on either reaches the row as
		// the tap target.
		setClickable(true);

		ImageView iconView = new ImageView(context);
		// getBitmapDrawable returns null for a missing image, which leaves the icon blank but
		// keeps its 30 dip space.
		iconView.setBackgroundDrawable(ResourceLoader.getBitmapDrawable(icon));
		iconView.setLayoutParams(new LinearLayout.LayoutParams(
				MetricUtilMain.getDip(context, 30), MetricUtilMain.getDip(context, 30)));
		addView(iconView);

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.BLACK);
		titleView.setPadding(padding, 0, 0, 0);
		addView(titleView);
	}
}
