/*
 * Robolectric checks of the MiriMex singleton. They cover an auth round trip against a PushServer
 * on PushServer.PORT, the SDK values loaded once MainActivity has started, and the order in which
 * MainActivity relays lifecycle calls to a registered DxActivityCallback. Auth completes off the
 * calling thread, so the helper polls while running the main looper until a new token object
 * appears.
 */
package com.brinodex.sgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.mirimex.framework.DxActivityCallback;
import com.mirimex.framework.MiriMex;
import com.mirimex.verify.DxToken;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MiriMexTest {

	/**
	 * Detects the result by object identity: it waits until getTokenData returns a different
	 * object than before the call. It tries up to 500 rounds of a 10 ms sleep plus a main looper
	 * drain, about five seconds, and fails if nothing arrives.
	 */
	private static DxToken authCheck(String token) throws InterruptedException {
		DxToken before = MiriMex.getInstance().getTokenData();
		MiriMex.getInstance().authCheck(token);
		for (int i = 0; i < 500 && MiriMex.getInstance().getTokenData() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no auth result", MiriMex.getInstance().getTokenData() != before);
		return MiriMex.getInstance().getTokenData();
	}

	@Test
	public void authCheckAsksTheVerifyServer() throws Exception {
		PushServer server = new PushServer(PushServer.PORT, Paths.get(PushServer.SETTINGS));
		server.start();
		try {
			assertTrue(MiriMex.getInstance().isAuth());
			// With the server started from PushServer.SETTINGS, a non-empty token is expected to
			// pass and an empty one to fail.
			assertTrue(authCheck("game-token").isSuc());
			assertFalse(authCheck("").isSuc());
		} finally {
			server.stop();
		}
	}

	@Test
	public void sdkInfoComesFromTheShippedConfig() {
		Recorder.startApp();
		MiriMex mex = MiriMex.getInstance();
		// These values must match the configuration shipped with the app; startApp runs onCreate,
		// which initialises MiriMex.
		assertEquals(10001, mex.getAppID());
		assertEquals("sgmobile-app-key", mex.getAppKey());
		assertEquals("1.0.0", mex.getSDKVersionCode());
		assertEquals(1, mex.getCurrChannel());
		assertEquals(2001, mex.getAgentChannel());
	}

	@Test
	public void lifecycleIsRelayedInOrder() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		final List<String> calls = new ArrayList<String>();
		// Registered after setup, so the create, start and resume that setup performs are not
		// recorded.
		MiriMex.getInstance().setActivityCallback(new DxActivityCallback() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result"); }
			public void onBackPressed() { calls.add("back"); }
			public void onConfigurationChanged(Configuration newConfig) { calls.add("config"); }
			public void onDestroy() { calls.add("destroy"); }
			public void onNewIntent(Intent intent) { calls.add("intent"); }
			public void onPause() { calls.add("pause"); }
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("permissions"); }
			public void onRestart() { calls.add("restart"); }
			public void onRestoreInstanceState(Bundle savedInstanceState) { calls.add("restore"); }
			public void onResume() { calls.add("resume"); }
			public void onSaveInstanceState(Bundle outState) { calls.add("save"); }
			public void onStart() { calls.add("start"); }
			public void onStop() { calls.add("stop"); }
		});

		// Restart is followed by start and resume, so this line records pause, stop, restart,
		// start, resume.
		controller.pause().stop().restart().resume();
		activity.onNewIntent(new Intent());
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
		activity.onConfigurationChanged(new Configuration());
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		Bundle state = new Bundle();
		// Saving through the controller records save; restore is then called directly with the
		// same Bundle.
		controller.saveInstanceState(state);
		activity.onRestoreInstanceState(state);
		activity.onBackPressed();
		controller.pause().stop().destroy();

		assertEquals(Arrays.asList("pause", "stop", "restart", "start", "resume", "intent", "result", "config",
				"permissions", "save", "restore", "back", "pause", "stop", "destroy"), calls);
	}
}
