/*
 * Follows a full sign-in: login starts the screen, the test checks its buttons and clicks QQ. It
 * then reads the user info and openid that the listener receives once the screen is gone.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.DxUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

	@Test
	public void loginScreenSignsInThroughYsdkAndHuoSdk() {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		DxUser.getInstance().setListener(recorder);

		DxUser.getInstance().login();
		ActivityController<TXYSDKLoginActivity> screen = LoginScreen.open(main);
		assertEquals("QQ", LoginScreen.button(screen.get(), "txysdk_qq_btn").getText().toString());
		assertEquals("WeChat", LoginScreen.button(screen.get(), "txysdk_wx_btn").getText().toString());
		assertEquals(View.VISIBLE, LoginScreen.button(screen.get(), "txysdk_guest_btn").getVisibility());
		// Showing the screen reports nothing yet; a result comes only after a choice.
		assertTrue(recorder.results.isEmpty());

		LoginScreen.button(screen.get(), "txysdk_qq_btn").performClick();
		// The click finishes the screen itself; destroy then must not add a cancel result, as the
		// count of one shows.
		assertTrue(screen.get().isFinishing());
		screen.destroy();

		assertEquals(1, recorder.results.size());
		// The user info sits under INFO_KEY in the result data, next to the openid key, so the
		// listener gets both the built object and the raw field.
		DxUserInfo user = (DxUserInfo) recorder.assertLast(DxResultType.TYPE_LOGIN, 0).getData().get(DxUserInfo.INFO_KEY);
		assertEquals("mem_qq_standin_qq", user.userId);
		assertFalse(user.userToken.isEmpty());
		assertEquals("qq", user.userfrom);
		assertEquals("standin_qq", recorder.results.get(0).getData().getString("openid"));
	}
}
