/*
 * Has no asserts of its own: each open after logout or switchAccount fails unless login starts the
 * screen again. Without dropping the YSDK record, login would sign in silently, as
 * UserAutoLoginTest shows.
 */
package com.mirimex.plugin;

import android.app.Activity;

import com.brinodex.sgmobile.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLogoutTest {

	@Test
	public void logoutAndSwitchAccountForgetTheYsdkRecord() {
		Activity main = Recorder.startApp();
		DxUser.getInstance().login();
		LoginScreen.loginWithQQ(main);

		DxUser.getInstance().logout();
		DxUser.getInstance().login();
		LoginScreen.loginWithQQ(main);

		DxUser.getInstance().switchAccount();
		DxUser.getInstance().login();
		LoginScreen.open(main);
	}
}
