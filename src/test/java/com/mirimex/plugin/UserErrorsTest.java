package com.mirimex.plugin;

import android.app.Activity;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxResultType;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserErrorsTest {

	@Test
	public void loginChainErrorPaths() {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		DxUser.getInstance().setListener(recorder);

		UserLoginRet notInstalled = new UserLoginRet();
		notInstalled.flag = 1004;
		new TXYSDKCallback(main).OnLoginNotify(notInstalled);
		recorder.assertLast(DxResultType.TYPE_LOGIN, 1);

		DxDefault.getInstance().invokeMethod("loginCustom", null);
		recorder.assertLast(DxResultType.TYPE_LOGIN, 4);

		CustomData noOpenid = new CustomData();
		noOpenid.put("openid", "");
		noOpenid.put("userfrom", "qq");
		DxDefault.getInstance().invokeMethod("loginCustom", noOpenid);
		recorder.assertLast(DxResultType.TYPE_LOGIN, 7);
	}
}
