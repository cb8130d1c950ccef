/*
 * Handles payment requests for the YSDK channel: pay checks the parameters and, when plugin type 0
 * is loaded, hands them to DxDefault's getOrderId; otherwise it calls payCustom directly, which
 * converts the price and starts TXYSDKManager.recharge. Outcomes are reported through MiriMex
 * rather than returned.
 */
package com.mirimex.plugin;

import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.IPayPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.PluginFactory;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class TXYSDKPayPlugin implements IPayPlugin {

	public static final String LOG_TAG = "TXYSDKPayPlugin";
	
	public TXYSDKPayPlugin() {
		Log.e(LOG_TAG, "init invoked");
	}
	
	@Override
	public Object invokeMethod(String methodName, CustomData carry) {
		Log.e(LOG_TAG, "invokeMethod " + methodName);
		Object result = null;
		try {
			// Only public methods taking exactly one CustomData can be reached; lookup or
			// invocation failures are printed and yield null, the same as a method that returns
			// nothing.
			Method method = this.getClass().getMethod(methodName, CustomData.class);
			result = method.invoke(this, carry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		Log.e(LOG_TAG, "isSupportMethod " + methodName);
		// Matches names only, across every public method including inherited ones, so true does
		// not mean invokeMethod can call the method with a CustomData.
		Method[] methods = this.getClass().getMethods();
		for(int i = 0; i < methods.length; i++) {
			if(methods[i].getName().equals(methodName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void pay(PayParams payParams) {
		Log.e(LOG_TAG, "pay invoked");
		if(payParams == null) {
			Log.e(LOG_TAG, "payParams is null");
			MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 4, "支付参数错误"));
			return;
		}
		CustomData carry = new CustomData();
		carry.put("payParams", payParams);
		if(PluginFactory.getInstance().isLoadedPlugin(0)) {
			DxDefault.getInstance().invokeMethod("getOrderId", carry);
		}else {
			payCustom(carry);
		}
	}
	
	public void payCustom(CustomData carry) {
		Log.e(LOG_TAG, "payCustom invoked");
		if(carry == null || !carry.contains("payParams")) {
			Log.e(LOG_TAG, "payCustom payParams error");
			MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 4, "支付参数错误"));
			return;
		}
		PayParams payParams = (PayParams) carry.get("payParams");
		float price = payParams.getPrice();
		float exchangeRate = payParams.getExchangeRate();
		// The decimal product is truncated toward zero. For example, 6.5 × 10 gives "65", 0.53 × 100
		// gives "53", and 0.99 × 1 gives "0".
		String money = String.valueOf(new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(String.valueOf(exchangeRate))).intValue());
		String orderID = "";
		if(carry.contains("hd_order_id")) {
			orderID = carry.getString("hd_order_id");
		}
		TXYSDKManager.getInstance().recharge(money, orderID);
	}
}
