/*
 * Covers the login and register screens end to end against PlatformServer. Each test starts the
 * server with a signing key, opens LoginActivity through ZendanixSdk.login, types into and clicks
 * views picked out by their displayed strings, then checks what reaches Unity's onFinishLogin and
 * which toast shows. The outcomes checked are code 0 with uid and sid on success, code 1 on cancel
 * or a bad signature. openLogin and openRegister must run after start, because login contacts the
 * server before the screen opens.
 */
package com.renvevia.unity3d.zendanix;

import static com.renvevia.unity3d.zendanix.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.LoginActivity;
import mobi.zendanix.sdk.game.activity.RegisterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The screen is started only after the server answers, so waitFor polls until the game
	 * activity has a queued intent before next takes it.
	 */
	private LoginActivity openLogin() throws Exception {
		ZendanixSdk.login();
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		return next(game, LoginActivity.class);
	}

	private RegisterActivity openRegister() throws Exception {
		LoginActivity login = openLogin();
		click(login, "注册");
		return next(login, RegisterActivity.class);
	}

	@Test
	public void loginGivesUnityAccountAndSession() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("player1", "secret");
		JSONObject msg = login("player1", "secret");
		assertEquals(0, msg.getInt("code"));
		assertEquals("player1", msg.getString("uid"));
		assertEquals(GameSDK.getInstance().getUserInfo().getSessionId(), msg.getString("sid"));
	}

	@Test
	public void wrongPasswordToastsAndStays() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("player1", "secret");
		LoginActivity login = openLogin();
		type(login, "请输入帐号", "player1");
		type(login, "请输入密码", "wrong");
		click(login, "登录");
		waitFor(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void replySignedWithAnotherKeyFails() throws Exception {
		// The server signs with "another-key", so the verify value in its reply no longer matches
		// what the SDK expects, and login ends with code 1 even though the password is right.
		start("another-key");
		server.addAccount("player1", "secret");
		assertEquals(1, login("player1", "secret").getInt("code"));
	}

	@Test
	public void backCancelsLogin() throws Exception {
		start(LOGIN_KEY);
		LoginActivity login = openLogin();
		login.onBackPressed();
		assertEquals(1, waitUnity("onFinishLogin").getInt("code"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerPlainAccountLogsInAndIsStored() throws Exception {
		start(LOGIN_KEY);
		RegisterActivity register = openRegister();
		// Register pre-fills a generated account and password; only their shape is checked, for
		// example zjs01234567 and 01234567.
		String account = ((TextView) find(register.getWindow().getDecorView(), "请输入帐号")).getText().toString();
		assertTrue(account, account.matches("zjs\\d{8}"));
		String password = ((TextView) find(register.getWindow().getDecorView(), "请输入密码")).getText().toString();
		assertTrue(password, password.matches("\\d{8}"));
		click(register, "确定注册");
		JSONObject msg = waitUnity("onFinishLogin");
		assertEquals(0, msg.getInt("code"));
		assertEquals(account, msg.getString("uid"));
		// The next login screen shows the stored account.
		TextView shown = find(openLogin().getWindow().getDecorView(), "请输入帐号");
		assertEquals(account, shown.getText().toString());
	}

	/** The register screen after an e-mail account was submitted. */
	private RegisterActivity registerMailAccount() throws Exception {
		start(LOGIN_KEY);
		RegisterActivity register = openRegister();
		// Only the account is replaced and the pre-filled passwords stay equal, so the request
		// goes through; an account with '@' then raises the binding dialog that the two tests
		// below answer or dismiss.
		type(register, "请输入帐号", "a@b.cn");
		click(register, "确定注册");
		return register;
	}

	@Test
	public void registerMailAccountOffersBindingThenLogsIn() throws Exception {
		registerMailAccount();
		// Accepting sends the binding request, whose toast names the address; login is still
		// reported as code 0.
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, waitUnity("onFinishLogin").getInt("code"));
		assertEquals("链接已发送到a@b.cn,请尽快登陆邮箱点击链接进行绑定", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerMailAccountDialogDismissedStillLogsIn() throws Exception {
		RegisterActivity register = registerMailAccount();
		// Dismissing skips binding, but the account was already created, so login still succeeds
		// and the register screen closes.
		dialog().onBackPressed();
		assertEquals(0, waitUnity("onFinishLogin").getInt("code"));
		assertTrue(register.isFinishing());
	}

	@Test
	public void registerPasswordsThatDifferToast() throws Exception {
		start(LOGIN_KEY);
		RegisterActivity register = openRegister();
		// Only the confirmation field changes, so it differs from the pre-filled password; the
		// toast is asserted at once, without waitFor, because the mismatch is caught before any
		// request is made.
		type(register, "请再次输入密码", "other");
		click(register, "确定注册");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
	}
}
