/*
 * Set on GameSDK through setGameSDKFloatPaymentListener; GameSDK itself only stores it.
 */
package mobi.zendanix.sdk.game.floatbox.listener;

public interface GameSDKFloatPaymentListener {

	public void onFloatPaymentClicked();
}
