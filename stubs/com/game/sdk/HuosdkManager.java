// Stand-in for HuoSDK (not served by any registry). Its sign-in and billing are not rebuilt:
// each call answers at once on the calling thread. showLogin signs a stand-in account in, and
// showPay answers unpaid unless a test's own call to setPaid says otherwise.
package com.game.sdk;

import android.content.Context;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

import java.util.UUID;

public class HuosdkManager {
	private static final String STANDIN_MEM_ID = "huo_standin";
	private static HuosdkManager instance;
	private static boolean paid = false;
	private Context context;
	private OnLogoutListener logoutListener;
	private String memId;

	public static HuosdkManager getInstance() {
		if (instance == null) {
			instance = new HuosdkManager();
		}
		return instance;
	}

	/** Billing answers paid only after a test has called setPaid(true). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initSdk(Context context, OnInitSdkListener listener) {
		this.context = context;
		listener.initSuccess("200", "init success");
	}

	public void addLoginListener(OnLoginListener listener) {
		HuosdkInnerManager.getInstance().loginListener = listener;
	}

	public void addLogoutListener(OnLogoutListener listener) {
		logoutListener = listener;
	}

	public void showLogin(boolean isShowQuikLogin) {
		memId = STANDIN_MEM_ID;
		OnLoginListener listener = HuosdkInnerManager.getInstance().k();
		if (listener != null) {
			listener.loginSuccess(new LogincallBack(memId, UUID.randomUUID().toString(),
					new LogincallBack.ExtInfo(new LoginResultBean())));
		}
	}

	public void logout() {
		String userId = memId;
		memId = null;
		if (logoutListener != null) {
			logoutListener.logoutSuccess(1, userId, "logout success");
		}
	}

	public void switchAccount() {
		logout();
		showLogin(true);
	}

	public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
		if (paid) {
			PaymentCallbackInfo info = new PaymentCallbackInfo();
			info.money = payParam.getProduct_price();
			listener.paymentSuccess(info);
		} else {
			listener.paymentError(new PaymentErrorMsg());
		}
	}

	public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
		callBack.submitSuccess();
	}

	public void recycle() {
	}
}
