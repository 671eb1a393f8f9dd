/*
 * Two menu rows under the title bar, one showing the service phone and one the home page, share
 * one click handler that tells them apart by identity. The phone row starts a dial intent, which
 * opens the dialer with the number without placing the call, and any other click opens the home
 * page for viewing.
 */
package mobi.zendanix.sdk.game.floatbox.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.floatbox.base.FloatBaseView;

/**
 * The service phone, which a tap dials, and the home page, which a tap opens.
 */
public class ClientCenterView extends FloatBaseView implements View.OnClickListener {

	private UserCenterMenuItem phoneItem;
	private UserCenterMenuItem homepageItem;

	public ClientCenterView(Context context) {
		super(context);
		init(context);
	}

	public ClientCenterView(Context context, String tittle) {
		super(context, tittle);
		init(context);
	}

	private void init(Context context) {
		phoneItem = new UserCenterMenuItem(context, "客服电话:" + Constants.ZENDANIX_PHONE,
				"sm_Mobile.png", 1);
		phoneItem.setOnClickListener(this);
		addView(phoneItem);

		homepageItem = new UserCenterMenuItem(context, "官方主页:" + Constants.HOMEPAGE,
				"sm_Question.png", 1);
		homepageItem.setOnClickListener(this);
		addView(homepageItem);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == phoneItem) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.ZENDANIX_PHONE));
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.HOMEPAGE));
		}
		getContext().startActivity(intent);
	}
}
