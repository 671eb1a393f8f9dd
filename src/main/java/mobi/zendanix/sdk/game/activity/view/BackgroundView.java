/*
 * A layout with an image from ResourceLoader as its background, which LoginActivity places behind
 * the login form.
 */
package mobi.zendanix.sdk.game.activity.view;

import android.content.Context;
import android.widget.LinearLayout;

import mobi.zendanix.sdk.resource.ResourceLoader;

/**
 * A full screen filled with the named image.
 */
@SuppressWarnings("deprecation")
public class BackgroundView extends LinearLayout {

	public BackgroundView(Context context, String imageName) {
		super(context);
		setBackgroundDrawable(ResourceLoader.getBitmapDrawable(imageName));
	}
}
