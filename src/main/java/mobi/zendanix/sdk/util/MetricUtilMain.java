package mobi.zendanix.sdk.util;

import android.content.Context;

public class MetricUtilMain {

	/**
	 * Pixels for the given dip on this screen.
	 */
	public static int getDip(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
