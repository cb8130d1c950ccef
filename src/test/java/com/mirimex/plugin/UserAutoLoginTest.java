/*
 * Checks that after one QQ sign-in through the screen, a second login signs in without starting
 * the screen. That second login switches the login mode from 0 to 1 and adds one more success
 * result.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.DxResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAutoLoginTest {

	@Test
	public void loginWithAYsdkRecordSkipsTheScreen() {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		DxUser.getInstance().setListener(recorder);
		DxUser.getInstance().login();
		LoginScreen.loginWithQQ(main);
		assertEquals(0, TXYSDKManager.getInstance().getLoginMode());

		DxUser.getInstance().login();

		// Null here means no activity was started after the one LoginScreen already took from the
		// queue.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(1, TXYSDKManager.getInstance().getLoginMode());
		assertEquals(2, recorder.results.size());
		recorder.assertLast(DxResultType.TYPE_LOGIN, 0);
	}
}
