/*
 * Checks that a login screen taken through pause, stop and destroy with no button pressed reports
 * code 6 to the user listener.
 */
package com.mirimex.plugin;

import android.app.Activity;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.DxResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCancelTest {

	@Test
	public void closingTheLoginScreenWithoutAClickCancels() {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		DxUser.getInstance().setListener(recorder);

		DxUser.getInstance().login();
		// No button is pressed, so the lifecycle calls are the only thing the screen ever gets.
		LoginScreen.open(main).pause().stop().destroy();

		recorder.assertLast(DxResultType.TYPE_LOGIN, 6);
	}
}
