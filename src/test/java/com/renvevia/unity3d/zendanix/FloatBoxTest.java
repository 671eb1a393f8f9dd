/*
 * Checks the floating box and the SMContainerActivity screens its menu opens, with a Robolectric
 * activity acting as the game. The box and menu are windows added to the game's WindowManager, not
 * part of an activity's view tree, so inWindows searches there. Started activities are read from
 * the starting activity's shadow and built by hand, since Robolectric records intents without
 * launching them.
 */
package com.renvevia.unity3d.zendanix;

import static com.renvevia.unity3d.zendanix.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.IntentTypes;
import mobi.zendanix.sdk.game.activity.SMContainerActivity;
import mobi.zendanix.sdk.game.floatbox.button.FloatButton;
import mobi.zendanix.sdk.game.floatbox.view.FloatBoxMenuView;
import mobi.zendanix.stub.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class FloatBoxTest {

	@After
	public void stop() {
		server.stop();
	}

	/** A view of the game's windows, where the box and its menu live. */
	private <T extends View> T inWindows(Class<T> type) {
		// Each window root the shadow recorded is searched in turn; null means no window holds
		// such a view, as after exit.
		ShadowWindowManagerImpl wm = Shadow.extract(game.getWindowManager());
		for (View view : wm.getViews()) {
			T found = find(view, v -> type.isInstance(v));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private View openMenu() {
		ZendanixSdk.showFloatBox();
		// Tapping the FloatButton opens the menu, which is then found among the windows.
		inWindows(FloatButton.class).performClick();
		return inWindows(FloatBoxMenuView.class);
	}

	@Test
	public void showFloatBoxAddsItAndExitRemovesIt() throws Exception {
		start(LOGIN_KEY);
		ZendanixSdk.showFloatBox();
		assertNotNull(inWindows(FloatButton.class));
		// exit must remove the button's window, or it would still be found here.
		ZendanixSdk.exit();
		assertNull(inWindows(FloatButton.class));
	}

	@Test
	public void menuEntryOpensScreenWithItsExtras() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("box1", "secret");
		login("box1", "secret");
		find(openMenu(), "用户中心").performClick();
		// The menu entry starts SMContainerActivity from the game, passing its type and its label
		// as extras.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(IntentTypes.TYPE_USER_CENTER, intent.getStringExtra("intent_type"));
		assertEquals("用户中心", intent.getStringExtra("intent_tittle"));
		// Building the activity from that intent shows the user center for the signed-in account,
		// whose name box1 must appear.
		Activity userCenter = Robolectric.buildActivity(SMContainerActivity.class, intent).setup().get();
		assertNotNull(find(userCenter.getWindow().getDecorView(), "box1"));
	}

	@Test
	public void menuEntryWithoutUserToasts() throws Exception {
		start(LOGIN_KEY);
		find(openMenu(), "消费记录").performClick();
		// Without a login the entry only toasts and starts nothing, so getNextStartedActivity
		// stays null.
		assertEquals("您还未登录910帐号,请先登录.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void userCenterWithoutUserToastsAndStaysShown() throws Exception {
		start(LOGIN_KEY);
		ZendanixSdk.showFloatBox();
		SMContainerActivity userCenter = screen(IntentTypes.TYPE_USER_CENTER, "用户中心");
		// The user-center row gives the same toast, but the screen stays open and the row is still
		// shown.
		click(userCenter, "消费明细");
		assertEquals("您还未登录910帐号,请先登录.", ShadowToast.getTextOfLatestToast());
		assertTrue(find(userCenter.getWindow().getDecorView(), "消费明细").isShown());
	}

	@Test
	public void forumEntryLoadsTheForum() throws Exception {
		start(LOGIN_KEY);
		find(openMenu(), "游戏论坛").performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		Activity forum = Robolectric.buildActivity(SMContainerActivity.class, intent).setup().get();
		// The forum screen hosts a WebView pointed at Constants.GAMES_BBS_URL, and the shadow
		// reports the last URL it loaded.
		WebView web = find(forum.getWindow().getDecorView(), v -> v instanceof WebView);
		assertEquals(Constants.GAMES_BBS_URL, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void clientCenterPhoneRowDials() throws Exception {
		start(LOGIN_KEY);
		SMContainerActivity screen = screen(IntentTypes.TYPE_CLIENT_CENTER, "客户中心");
		// The row text joins the label and Constants.ZENDANIX_PHONE; tapping it starts an
		// ACTION_DIAL intent with a tel: URI, which only opens the dialer.
		click(screen, "客服电话:" + Constants.ZENDANIX_PHONE);
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + Constants.ZENDANIX_PHONE, dial.getDataString());
	}

	@Test
	public void messageCenterShowsTheActivationNotice() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("box1", "secret");
		login("box1", "secret");
		// UserMessageCenterView shows the notice from GameSDK's activation result, which here must
		// carry the server's NOTICE text.
		assertNotNull(find(screen(IntentTypes.TYPE_MESSAGE_CENTER, "消息中心").getWindow().getDecorView(),
				PlatformServer.NOTICE));
	}

	@Test
	public void logoutConfirmedTellsUnity() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("box1", "secret");
		login("box1", "secret");
		ZendanixSdk.showFloatBox();
		SMContainerActivity screen = screen(IntentTypes.TYPE_USER_CENTER, "用户中心");
		click(screen, "注销帐号");
		// Confirming the dialog logs out: Unity gets onFinishLogout with code 0, and the user
		// center finishes.
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, waitUnity("onFinishLogout").getInt("code"));
		assertTrue(screen.isFinishing());
	}
}
