package mobi.zendanix.sdk.resource;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.InputStream;

/**
 * The SDK ships its images on the class path, under /mobi/zendanix/sdk/res/, so it needs no
 * Android resources of the game's.
 */
@SuppressWarnings("deprecation")
public class ResourceLoader {

	private static final String IMAGE_PATH = "/mobi/zendanix/sdk/res/";

	/**
	 * Null when the image is not there or cannot be read.
	 */
	public static BitmapDrawable getBitmapDrawable(String name) {
		InputStream in = ResourceLoader.class.getResourceAsStream(IMAGE_PATH + name);
		if (in == null) {
			return null;
		}
		try {
			return new BitmapDrawable(BitmapFactory.decodeStream(in));
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A button background: the first image normally, the second while pressed.
	 */
	public static StateListDrawable getStateListDrawable(String normal, String pressed) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, getBitmapDrawable(pressed));
		drawable.addState(new int[] {}, getBitmapDrawable(normal));
		return drawable;
	}
}
