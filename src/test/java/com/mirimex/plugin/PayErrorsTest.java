/*
 * Checks that DxPay rejects bad input with code 4 before any billing, and that a YSDK payment the
 * HuoSDK side does not confirm fails. It also checks that each failure flag given to
 * TXYSDKCallback.OnPayNotify maps to its own message.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxResultType;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayErrorsTest {

	@Test
	public void payChainErrorPaths() {
		Activity main = Recorder.startApp();
		Recorder recorder = new Recorder();
		DxPay.getInstance().setListener(recorder);

		// A null order, empty payCustom data and empty getOrderId data all report code 4 under
		// TYPE_PAY, even though getOrderId goes through DxDefault.
		DxPay.getInstance().pay(null);
		recorder.assertLast(DxResultType.TYPE_PAY, 4);
		DxPay.getInstance().invokeMethod("payCustom", new CustomData());
		recorder.assertLast(DxResultType.TYPE_PAY, 4);
		DxDefault.getInstance().invokeMethod("getOrderId", new CustomData());
		recorder.assertLast(DxResultType.TYPE_PAY, 4);

		// Only YSDK is set paid here, so the payment still ends in code 1.
		YSDKApi.setPaid(true);
		DxPay.getInstance().pay(PayTest.params());
		assertEquals("支付失败", recorder.assertLast(DxResultType.TYPE_PAY, 1).getMsg());

		int[] flags = { 3100, 4001, 4002, 9999 };
		String[] messages = { "登录态过期，请重新登录", "用户取消支付", "支付失败，参数错误", "支付异常" };
		// Each flag is fed straight to the callback with ret 1, with no pay call; 9999 covers a
		// flag outside the other three.
		for (int i = 0; i < flags.length; i++) {
			PayRet failed = new PayRet();
			failed.ret = 1;
			failed.flag = flags[i];
			new TXYSDKCallback(main).OnPayNotify(failed);
			assertEquals(messages[i], recorder.assertLast(DxResultType.TYPE_PAY, 1).getMsg());
		}
	}
}
