/*
 * A small unpadded button with the top-back images as its pressed and normal background and a
 * white back label.
 */
package mobi.zendanix.sdk.game.floatbox.button;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;

@SuppressWarnings("deprecation")
public class TopBackButton extends Button {

	public TopBackButton(Context context) {
		super(context);
		setBackgroundDrawable(ResourceLoader.getStateListDrawable("top_back_normal.png", "top_back_pressed.png"));
		setTextColor(Color.WHITE);
		setTextSize(12);
		setPadding(0, 0, 0, 0);
		setText("返回");
	}
}
