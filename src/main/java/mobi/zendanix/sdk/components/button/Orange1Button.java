/*
 * A plain button with the orange normal and pressed images as its background and white text;
 * FormView.addButton uses it for every form button.
 */
package mobi.zendanix.sdk.components.button;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;

@SuppressWarnings("deprecation")
public class Orange1Button extends Button {

	public Orange1Button(Context context) {
		super(context);
		setBackgroundDrawable(ResourceLoader.getStateListDrawable("orange_normal.png", "orange_pressed.png"));
		setTextColor(Color.WHITE);
	}
}
