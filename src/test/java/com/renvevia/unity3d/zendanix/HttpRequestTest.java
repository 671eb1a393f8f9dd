/*
 * Drives ZendanixSdk.login against PlatformServer for three kinds of reply: a successful
 * activation whose notice and code pattern land on GameSDK, a reply with result 0 whose message
 * becomes a toast, and no server at all, which ends login with code 1. The @After stop shuts the
 * server each test started.
 */
package com.renvevia.unity3d.zendanix;

import static com.renvevia.unity3d.zendanix.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.LoginActivity;
import mobi.zendanix.sdk.game.activity.RegisterActivity;
import mobi.zendanix.stub.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** HttpRequest's three outcomes, through the activation and register requests. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void successHandsTheParsedReplyOn() throws Exception {
		start(LOGIN_KEY);
		ZendanixSdk.login();
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		next(game, LoginActivity.class);
		assertEquals(PlatformServer.NOTICE, GameSDK.getInstance().getActivateResult().getNotice());
		// The activate reply carries verify_code_pattern2 as "\\d{6}", so this checks that the
		// field reached GameSDK unchanged.
		assertEquals("\\d{6}", GameSDK.getInstance().verifyCodePattern2);
	}

	@Test
	public void resultNotOneGivesTheServerMessage() throws Exception {
		start(LOGIN_KEY);
		// Pre-registering "taken1" makes the server's putIfAbsent find an entry, so register
		// answers result 0 with "帐号已存在", which should surface as the toast.
		server.addAccount("taken1", "x");
		ZendanixSdk.login();
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		LoginActivity login = next(game, LoginActivity.class);
		click(login, "注册");
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, "请输入帐号", "taken1");
		click(register, "确定注册");
		waitFor(() -> "帐号已存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void noServerAnsweringCancelsLogin() throws Exception {
		start(LOGIN_KEY);
		// The proxy settings still point at the stopped server's port, so the SDK's first request
		// cannot connect; login reports code 1 with the network toast and no screen opens.
		server.stop();
		ZendanixSdk.login();
		assertEquals(1, waitUnity("onFinishLogin").getInt("code"));
		assertEquals("网络连接失败,请检查网络后重试", ShadowToast.getTextOfLatestToast());
	}
}
