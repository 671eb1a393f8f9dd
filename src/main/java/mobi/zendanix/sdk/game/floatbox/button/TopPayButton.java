/*
 * A small unpadded button with the top-pay images as its pressed and normal background and a white
 * recharge label.
 */
package mobi.zendanix.sdk.game.floatbox.button;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;

@SuppressWarnings("deprecation")
public class TopPayButton extends Button {

	public TopPayButton(Context context) {
		super(context);
		setBackgroundDrawable(ResourceLoader.getStateListDrawable("top_pay_normal.png", "top_pay_pressed.png"));
		setTextColor(Color.WHITE);
		setTextSize(12);
		setPadding(0, 0, 0, 0);
		setText("充值");
	}
}
