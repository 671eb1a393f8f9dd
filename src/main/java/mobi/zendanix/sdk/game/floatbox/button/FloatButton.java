/*
 * A small unpadded button with the float images as its pressed and normal background and a white
 * menu label, for the floating box.
 */
package mobi.zendanix.sdk.game.floatbox.button;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;

@SuppressWarnings("deprecation")
public class FloatButton extends Button {

	public FloatButton(Context context) {
		super(context);
		setBackgroundDrawable(ResourceLoader.getStateListDrawable("float_normal.png", "float_pressed.png"));
		setTextColor(Color.WHITE);
		setTextSize(12);
		setPadding(0, 0, 0, 0);
		setText("菜单");
	}
}
