/*
 * Writes a message to the Android debug log under the SDK tag.
 */
package mobi.zendanix.sdk.game;

import android.util.Log;

public class DebugSetting {

	public static void toLog(String msg) {
		Log.d(Constants.TAG, msg);
	}
}
