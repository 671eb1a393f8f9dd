/*
 * Set on GameSDK through setGameSDKLogoutListener; GameSDK itself only stores it.
 */
package mobi.zendanix.sdk.game.floatbox.listener;

public interface GameSDKLogoutListener {

	public void onGameSDKLogout();
}
