/*
 * Runs the consume-record and account-security screens against PlatformServer after a login
 * through the real login screen. Each test opens SMContainerActivity with the type and title
 * extras, types into fields found by hint, and taps views found by text. Replies come back on the
 * main looper, so the tests then poll for server state, toasts or Unity callbacks instead of
 * checking at once.
 */
package com.renvevia.unity3d.zendanix;

import static com.renvevia.unity3d.zendanix.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import mobi.zendanix.sdk.game.IntentTypes;
import mobi.zendanix.sdk.game.activity.SMContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Consume records and account security, as the float menu opens them after a login. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

	@After
	public void stop() {
		// Stops the server each test started, so the next start begins with a new one.
		server.stop();
	}

	/**
	 * Gives a test a new SDK, server and game with safe1 signed in; tests that need no login call
	 * start alone.
	 */
	private void loggedIn() throws Exception {
		start(LOGIN_KEY);
		server.addAccount("safe1", "secret");
		login("safe1", "secret");
	}

	private void waitToast(String text) throws Exception {
		// A toast appears only after the reply is handled on the main looper, so this polls
		// instead of reading once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static boolean shows(Activity activity, String text) {
		// Matches by containment, since a records line joins order number, amount, time and paid
		// state in one TextView.
		return find(activity.getWindow().getDecorView(), v -> v instanceof TextView
				&& ((TextView) v).getText().toString().contains(text)) != null;
	}

	/** A GSM SMS-DELIVER PDU from the sender, its body in UCS-2, sent on 2026-12-16, broadcast as the radio would. */
	private static void receiveSms(Activity activity, String sender, String body) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0, 4, (byte) sender.length(), (byte) 0x81 });
		// Phone digits are packed two per byte with each pair swapped, and an odd count is padded
		// with F; 10690000000000 gives the bytes 01, 96 and then zeros.
		String digits = sender.length() % 2 == 0 ? sender : sender + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		// The body goes in as UTF-16 big-endian bytes, and the length byte written just before it
		// is their count.
		byte[] text = body.getBytes("UTF-16BE");
		pdu.write(new byte[] { 0, 8, 0x62, 0x21, 0x61, 0, 0, 0, 0, (byte) text.length });
		pdu.write(text);
		activity.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu.toByteArray() }));
		// Runs the receivers the broadcast queued, so the code field is updated before the caller
		// checks it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void recordsListTheAccountsOrders() throws Exception {
		loggedIn();
		// The later 已支付 assertion depends on this server setting.
		server.setPayOrders(true);
		ZendanixSdk.pay(3, "gold60", 6);
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		waitUnity("onFinishPayment");
		SMContainerActivity records = screen(IntentTypes.TYPE_CONSUME_RECORD, "消费记录");
		String orderNo = server.getOrders().get(0).orderNo;
		// Records load after the screen is built, so the test waits for the order number the
		// server stored.
		waitFor(() -> shows(records, orderNo));
		// UserRecordsView prints the price int unchanged between 金额: and 元, and a paid record as
		// 已支付.
		assertTrue(shows(records, "金额:6元") && shows(records, "已支付"));
	}

	@Test
	public void recordsOfNewAccountSayThereAreNone() throws Exception {
		loggedIn();
		SMContainerActivity records = screen(IntentTypes.TYPE_CONSUME_RECORD, "消费记录");
		// An account with no orders gets an empty list, which onSuccess turns into this single
		// placeholder line.
		waitFor(() -> shows(records, "暂无消费记录"));
	}

	@Test
	public void modifyPasswordChecksTheOldOneAndKeepsTheNew() throws Exception {
		loggedIn();
		SMContainerActivity security = screen(IntentTypes.TYPE_ACCOUNT_SECURITY, "帐号安全");
		click(security, "修改登录密码");
		type(security, "请输入原密码", "wrong");
		type(security, "请输入新密码", "fresh");
		type(security, "请再次输入新密码", "fresh");
		click(security, "提交");
		waitToast("原密码错误");
		// The new-password fields still hold fresh, so only the old password is retyped for the
		// second submit.
		type(security, "请输入原密码", "secret");
		click(security, "提交");
		waitToast("密码修改成功");
		// Logging in with the new password shows the server kept it; the login callback reports
		// code 0.
		assertEquals(0, login("safe1", "fresh").getInt("code"));
	}

	@Test
	public void bindPhoneCodeComesFromTheGatewaysSms() throws Exception {
		loggedIn();
		SMContainerActivity userCenter = screen(IntentTypes.TYPE_USER_CENTER, "用户中心");
		click(userCenter, "账户安全");
		click(userCenter, "绑定手机号码");
		type(userCenter, "请输入手机号码", "13800000000");
		click(userCenter, "获取验证码");
		// Waits until the server has produced the SMS text for the number, then delivers that same
		// text as an incoming SMS.
		waitFor(() -> !server.getSmsTexts().isEmpty());
		String sms = server.getSmsTexts().get(0);
		TextView code = find(userCenter.getWindow().getDecorView(), "请输入验证码");
		// From this first sender the field stays empty, and the wrong code typed next is refused.
		receiveSms(userCenter, "10690000000000", sms);
		assertEquals("", code.getText().toString());
		code.setText("000000");
		click(userCenter, "绑定");
		waitToast("验证码错误");
		// The same text from this second sender fills the field with six characters taken from it,
		// and binding then succeeds.
		receiveSms(userCenter, "10650000000000", sms);
		assertTrue(sms, sms.contains(code.getText()) && code.getText().length() == 6);
		click(userCenter, "绑定");
		waitToast("手机绑定成功");
	}

	@Test
	public void bindMailRefusesABadAddress() throws Exception {
		loggedIn();
		SMContainerActivity security = screen(IntentTypes.TYPE_ACCOUNT_SECURITY, "帐号安全");
		click(security, "绑定安全邮箱");
		type(security, "请输入邮箱地址", "not-a-mail");
		click(security, "提交");
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		// The address not-a-mail has no @, and no GameSDK log line may mention bind_email, so it
		// must be refused before any such request.
		assertTrue(ShadowLog.getLogsForTag("GameSDK").stream().noneMatch(l -> l.msg.contains("bind_email")));
	}

	@Test
	public void verifyCodeIsFoundInTwoStages() throws Exception {
		start(LOGIN_KEY);
		SMContainerActivity screen = screen(IntentTypes.TYPE_CLIENT_CENTER, "客户中心");
		// getVerifyCode applies the first pattern to the text and the second to that match: code
		// \d+ finds code 4821, and \d+ then yields 4821.
		assertEquals("4821", screen.getVerifyCode("code \\d+", "\\d+", "order 77, your code 4821"));
		// Null when the first pattern finds nothing in the text.
		assertNull(screen.getVerifyCode("code \\d+", "\\d+", "your pin 4821"));
		// Also null when the first pattern matches, here code abcd, but the second finds no digits
		// in that match.
		assertNull(screen.getVerifyCode("code \\w+", "\\d+", "your code abcd"));
	}
}
