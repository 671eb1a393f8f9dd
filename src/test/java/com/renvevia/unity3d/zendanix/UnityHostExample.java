package com.renvevia.unity3d.zendanix;

import static org.robolectric.Shadows.shadowOf;

import com.renvevia.android.commons.MtaProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does Unity's part (the game's activity, analytics set-up, init and login) against
 * the server stand-in, and prints what Unity received and which screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		Harness.start(Harness.LOGIN_KEY);
		MtaProxy.initMTAConfig(true);
		MtaProxy.startStatService(Harness.game, "mta-app-key");
		System.out.println("Unity received: " + Harness.lastUnity());
		ZendanixSdk.login();
		Harness.waitFor(() -> shadowOf(Harness.game).peekNextStartedActivity() != null);
		System.out.println("Screen opened: "
				+ shadowOf(Harness.game).peekNextStartedActivity().getComponent().getClassName());
		Harness.server.stop();
	}
}
