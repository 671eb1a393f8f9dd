package com.renvevia.unity3d.zendanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.SMContainerActivity;
import mobi.zendanix.stub.PlatformServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Plays Unity's part for the tests: the server stand-in, the game's activity, and waiting. */
public final class Harness {
	public static final String LOGIN_KEY = "key-1";
	public static PlatformServer server;
	public static Activity game;

	/** A fresh SDK, server and game activity, after ZendanixSdk.init. */
	public static void start(String serverKey) throws Exception {
		ReflectionHelpers.setStaticField(GameSDK.class, "instance", null);
		server = PlatformServer.start(serverKey);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = game;
		ZendanixSdk.init("1", LOGIN_KEY);
	}

	public static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** Waits for a dialog other than a progress view. */
	public static AlertDialog dialog() throws Exception {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for a dialog other than a progress view, and clicks its button. */
	public static void answerDialog(int which) throws Exception {
		dialog().getButton(which).performClick();
	}

	/** The last message sent to Unity, or null. */
	public static JSONObject lastUnity() throws Exception {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZendanixSdkCallback");
		if (logs.isEmpty()) {
			return null;
		}
		String msg = logs.get(logs.size() - 1).msg;
		return new JSONObject(msg.substring(msg.indexOf('=') + 1));
	}

	/** Waits for a message of this type to reach Unity, and forgets it. */
	public static JSONObject waitUnity(String callbackType) throws Exception {
		waitFor(() -> {
			try {
				JSONObject last = lastUnity();
				return last != null && callbackType.equals(last.getString("callbackType"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		JSONObject last = lastUnity();
		ShadowLog.clear();
		return last;
	}

	/** Builds the activity that `from` started last, as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** SMContainerActivity opened with the extras the float menu gives it. */
	public static SMContainerActivity screen(String type, String tittle) {
		Intent intent = new Intent(game, SMContainerActivity.class).putExtra("intent_type", type)
				.putExtra("intent_tittle", tittle);
		return Robolectric.buildActivity(SMContainerActivity.class, intent).setup().get();
	}

	/** The view under root showing this text or hint. */
	public static <T extends View> T find(View root, String text) {
		return find(root, v -> v instanceof TextView && (text.equals(((TextView) v).getText().toString())
				|| text.equals(String.valueOf(((TextView) v).getHint()))));
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View root, Predicate<View> match) {
		if (match.test(root)) {
			return (T) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), match);
			if (found != null) {
				return (T) found;
			}
		}
		return null;
	}

	/** Taps the view showing this text: the first clickable one from it up, as a touch would. */
	public static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no view " + text);
		}
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	public static void type(Activity activity, String hint, String value) {
		TextView field = find(activity.getWindow().getDecorView(), hint);
		field.setText(value);
	}

	/** Logs in through ZendanixSdk.login and the login screen. */
	public static JSONObject login(String account, String password) throws Exception {
		ZendanixSdk.login();
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Activity login = next(game, mobi.zendanix.sdk.game.activity.LoginActivity.class);
		type(login, "请输入帐号", account);
		type(login, "请输入密码", password);
		click(login, "登录");
		return waitUnity("onFinishLogin");
	}
}
