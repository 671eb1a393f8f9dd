/*
 * Callback through which startPay reports a paid or cancelled order.
 */
package mobi.zendanix.sdk.game;

public interface GameSDKPaymentListener {

	public void onPayFinished();

	public void onPayCancelled();
}
