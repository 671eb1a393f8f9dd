/*
 * Checks the payment path from ZendanixSdk.pay through the confirm dialog to the billing server
 * and back to Unity's onFinishPayment. Code 0 comes only when the server marks the order paid; an
 * unpaid order, a cancelled or dismissed dialog, or no login all give code 1. loggedIn must run
 * first where the server is reached, because the server refuses pay requests whose session it did
 * not issue. server.getOrders shows whether an order was sent at all.
 */
package com.renvevia.unity3d.zendanix;

import static com.renvevia.unity3d.zendanix.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.List;

import mobi.zendanix.sdk.game.IntentTypes;
import mobi.zendanix.sdk.game.activity.SMContainerActivity;
import mobi.zendanix.stub.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Starts the server and signs in "payer1", so later pay requests carry a valid session.
	 */
	private void loggedIn() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("payer1", "secret");
		login("payer1", "secret");
	}

	@Test
	public void paidOrderFinishesPayment() throws Exception {
		loggedIn();
		// The server reads this flag when each pay request arrives, so it has to be set before
		// pay; it is false by default, and orders come back unpaid, as the next test relies on.
		server.setPayOrders(true);
		ZendanixSdk.pay(3, "gold60", 6);
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, waitUnity("onFinishPayment").getInt("code"));
		List<PlatformServer.Order> orders = server.getOrders();
		assertEquals(1, orders.size());
		assertTrue(orders.get(0).paid);
		// One string compares account, service id, pay code and price at once, for example "payer1
		// 3 gold60 6".
		assertEquals("payer1 3 gold60 6", orders.get(0).account + " " + orders.get(0).serviceId + " "
				+ orders.get(0).payCode + " " + orders.get(0).price);
	}

	@Test
	public void unpaidOrderCancelsPayment() throws Exception {
		loggedIn();
		ZendanixSdk.pay(3, "gold60", 6);
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, waitUnity("onFinishPayment").getInt("code"));
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertFalse(server.getOrders().get(0).paid);
	}

	@Test
	public void cancelSendsNoOrder() throws Exception {
		loggedIn();
		ZendanixSdk.pay(3, "gold60", 6);
		// The negative button ends payment before any request, so the server records no order.
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, waitUnity("onFinishPayment").getInt("code"));
		assertTrue(server.getOrders().isEmpty());
	}

	@Test
	public void backOnConfirmCancelsPayment() throws Exception {
		loggedIn();
		ZendanixSdk.pay(3, "gold60", 6);
		dialog().onBackPressed();
		assertEquals(1, waitUnity("onFinishPayment").getInt("code"));
		assertTrue(server.getOrders().isEmpty());
	}

	@Test
	public void payWithoutLoginIsCancelled() throws Exception {
		start(LOGIN_KEY);
		ZendanixSdk.pay(3, "gold60", 6);
		assertEquals(1, waitUnity("onFinishPayment").getInt("code"));
		assertTrue(server.getOrders().isEmpty());
	}

	@Test
	public void titleBarPayButtonTellsUnity() throws Exception {
		start(LOGIN_KEY);
		ZendanixSdk.showFloatBox();
		// The float box opens the client centre; its "充值" button sends onPayment with code 0 and
		// closes the screen without creating an order or needing a login.
		SMContainerActivity screen = screen(IntentTypes.TYPE_CLIENT_CENTER, "客户中心");
		click(screen, "充值");
		assertEquals(0, waitUnity("onPayment").getInt("code"));
		assertTrue(screen.isFinishing());
	}
}
