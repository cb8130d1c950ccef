/*
 * Runs the login chain's failure branches one by one, each checked by the last result the user
 * listener got. The branches are a failed YSDK notify, null or incomplete loginCustom data, and a
 * HuoSDK server reply with no data.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxResultType;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HuoSdkServer;

@RunWith(RobolectricTestRunner.class)
public class UserErrorsTest {

	@Test
	public void loginChainErrorPaths() throws Exception {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		DxUser.getInstance().setListener(recorder);

		UserLoginRet notInstalled = new UserLoginRet();
		notInstalled.flag = 1004;
		// The notify is fed straight to the callback, with no screen shown, and must give code 1.
		new TXYSDKCallback(main).OnLoginNotify(notInstalled);
		recorder.assertLast(DxResultType.TYPE_LOGIN, 1);

		DxDefault.getInstance().invokeMethod("loginCustom", null);
		recorder.assertLast(DxResultType.TYPE_LOGIN, 4);

		CustomData noOpenid = new CustomData();
		// An empty openid stops the chain with code 7.
		noOpenid.put("openid", "");
		noOpenid.put("userfrom", "qq");
		DxDefault.getInstance().invokeMethod("loginCustom", noOpenid);
		recorder.assertLast(DxResultType.TYPE_LOGIN, 7);

		// A server that accepts the login but sends no data.
		Field server = HuoSdkServer.class.getDeclaredField("instance");
		// The server singleton is replaced through its private static field, so every later
		// request in this test gets the fixed reply.
		server.setAccessible(true);
		server.set(null, new HuoSdkServer() {
			@Override
			public String handle(String url, String json) {
				return "{\"code\":200,\"msg\":\"ok\"}";
			}
		});
		CustomData login = new CustomData();
		login.put("openid", "standin_qq");
		login.put("userfrom", "qq");
		int before = recorder.results.size();
		DxDefault.getInstance().invokeMethod("loginCustom", login);
		// The count must rise by exactly one: the reply without data has to end in a single code
		// 7, neither silence nor a second result.
		assertEquals(before + 1, recorder.results.size());
		recorder.assertLast(DxResultType.TYPE_LOGIN, 7);
	}
}
