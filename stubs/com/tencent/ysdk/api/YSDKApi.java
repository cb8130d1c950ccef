// Stand-in for Tencent YSDK (not served by any registry). Sign-in and billing are not rebuilt:
// login records a stand-in account for the chosen platform and answers at once on the calling
// thread; billing answers unpaid unless a test's own call to setPaid says otherwise. The lifecycle
// calls and the setters only keep what they are given.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.UUID;

public class YSDKApi {
	private static Activity activity;
	private static Intent intent;
	private static UserListener userListener;
	private static BuglyListener buglyListener;
	private static IScreenImageCapturer screenCapturer;
	private static UserLoginRet record;
	private static boolean paid = false;

	/** Billing answers paid only after a test has called setPaid(true). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void onCreate(Activity a) {
		activity = a;
	}

	public static void onResume(Activity a) {
		activity = a;
	}

	public static void onPause(Activity a) {
		activity = a;
	}

	public static void onStop(Activity a) {
		activity = a;
	}

	public static void onRestart(Activity a) {
		activity = a;
	}

	public static void onDestroy(Activity a) {
		activity = a;
	}

	/**
	 * Only stores the intent; YSDK reads a platform wake-up from it and answers OnWakeupNotify,
	 * which this stub never calls.
	 */
	public static void handleIntent(Intent i) {
		intent = i;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		intent = data;
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	public static void setScreenCapturer(IScreenImageCapturer capturer) {
		screenCapturer = capturer;
	}

	/** Records a login on the platform for a stand-in account named after it and notifies the listener. */
	public static void login(ePlatform platform) {
		UserLoginRet ret = new UserLoginRet();
		ret.platform = platform.ordinal();
		ret.open_id = "standin_" + platform.platformStr();
		ret.nick_name = ret.open_id;
		ret.pf = "standin";
		ret.pf_key = UUID.randomUUID().toString();
		ret.accessToken = UUID.randomUUID().toString();
		ret.payToken = UUID.randomUUID().toString();
		ret.update_timestamp = System.currentTimeMillis() / 1000;
		record = ret;
		if (userListener != null) {
			UserLoginRet copy = new UserLoginRet();
			getLoginRecord(copy);
			userListener.OnLoginNotify(copy);
		}
	}

	/** Copies the login record into ret; ret.ret is 1 when there is none. */
	public static void getLoginRecord(UserLoginRet ret) {
		if (record == null) {
			ret.ret = 1;
			return;
		}
		ret.ret = record.ret;
		ret.flag = record.flag;
		ret.platform = record.platform;
		ret.open_id = record.open_id;
		ret.nick_name = record.nick_name;
		ret.pf = record.pf;
		ret.pf_key = record.pf_key;
		ret.update_timestamp = record.update_timestamp;
		ret.accessToken = record.accessToken;
		ret.payToken = record.payToken;
	}

	/** Answers OnRelationNotify with the profile of the recorded account. */
	public static void queryUserInfo(ePlatform platform) {
		UserRelationRet ret = new UserRelationRet();
		ret.platform = platform.ordinal();
		if (record != null) {
			PersonInfo person = new PersonInfo();
			person.openId = record.open_id;
			person.userId = record.open_id;
			person.nickName = record.nick_name;
			person.gender = "男";
			person.pictureSmall = "";
			person.pictureMiddle = "";
			person.pictureLarge = "";
			person.province = "";
			person.city = "";
			person.country = "";
			ret.persons.add(person);
		} else {
			ret.flag = 1;
			ret.msg = "not logged in";
		}
		if (userListener != null) {
			userListener.OnRelationNotify(ret);
		}
	}

	public static void logout() {
		record = null;
	}

	public static void switchUser(boolean needShowLoginView) {
		record = null;
	}

	/**
	 * zoneId, isCanChange and appResData are ignored here, while YSDK uses them for its payment
	 * screen and order.
	 */
	public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
			String ysdkExtInfo, PayListener listener) {
		pay(saveValue, ysdkExtInfo, listener);
	}

	public static void buyGoods(String zoneId, String goodsTokenUrl, byte[] appResData, String ysdkExtInfo,
			PayListener listener) {
		pay(goodsTokenUrl, ysdkExtInfo, listener);
	}

	private static void pay(String value, String ysdkExtInfo, PayListener listener) {
		PayRet ret = new PayRet();
		if (paid) {
			ret.payState = 0;
			ret.realSaveNum = Integer.parseInt(value);
			ret.ysdkExtInfo = ysdkExtInfo;
		} else {
			ret.payState = 1;
		}
		listener.OnPayNotify(ret);
	}
}
