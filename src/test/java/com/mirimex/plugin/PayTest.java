/*
 * Walks a payment through both SDKs: params builds a fixed order, pay is called with it, and the
 * outcome is read from the listener. It is also read from the log lines written under the
 * TXYSDKManager and DxHuoDefaultPlugin tags.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertTrue;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.HuoSdkServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * A price of 6.5 at exchange rate 10 makes a recharge value of 65; PayErrorsTest reuses this
	 * order.
	 */
	static PayParams params() {
		PayParams params = new PayParams();
		params.setOrderId("cp-1");
		params.setPrice(6.5f);
		params.setExchangeRate(10);
		params.setCount(1);
		params.setProductId("gold60");
		params.setProductName("60 gold");
		params.setRoleInfo(new UserExtraData());
		return params;
	}

	/**
	 * True when any log line under the tag contains the text; it is a substring match, so
	 * surrounding words don't matter.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void payGetsAHuoOrderThenRechargesThroughYsdk() {
		Recorder.startApp();
		Recorder recorder = new Recorder();
		DxPay.getInstance().setListener(recorder);

		DxPay.getInstance().pay(params());
		recorder.assertLast(DxResultType.TYPE_PAY, 1);
		assertTrue(logged(TXYSDKManager.LOG_TAG, "recharge value: 65"));

		// 0.53f is stored a little under 0.53, so multiplying by 100 in float or double and then
		// truncating would give 52; the check passes only if the code arrives at 53.
		PayParams cents = params();
		cents.setPrice(0.53f);
		cents.setExchangeRate(100);
		DxPay.getInstance().pay(cents);
		assertTrue(logged(TXYSDKManager.LOG_TAG, "recharge value: 53"));

		// With both sides set paid, the same order succeeds, and the HuoSDK log shows the amount
		// 65 and a 32-character lowercase hex order id.
		YSDKApi.setPaid(true);
		HuoSdkServer.setPaid(true);
		DxPay.getInstance().pay(params());
		recorder.assertLast(DxResultType.TYPE_PAY, 0);
		assertTrue(logged("DxHuoDefaultPlugin", "amt=65"));
		assertTrue(ShadowLog.getLogsForTag("DxHuoDefaultPlugin").toString().matches("(?s).*hd_order_id=[0-9a-f]{32}.*"));
	}
}
