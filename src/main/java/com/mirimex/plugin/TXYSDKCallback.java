/*
 * Turns YSDK callbacks for login, friend relations, wakeup, payment and crash reporting into
 * framework results. A successful login notification only asks YSDK for the user's profile. The
 * relation callback that follows stores the first profile in personInfo and then calls
 * checkLoginResult, so profile fields reach the login payload only in that order. Login and
 * pay-success payloads go to DxDefault.invokeMethod when the default plugin is loaded, and
 * otherwise go straight to MiriMex as a BaseResult. Every failure is reported with status 1 and a
 * message.
 */
package com.mirimex.plugin;

import android.app.Activity;
import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.PluginFactory;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TXYSDKCallback implements BuglyListener, PayListener, UserListener {

	public static final String LOG_TAG = "TXYSDKCallback";

	/**
	 * Static and replaced by every constructor call, so the most recently constructed callback's
	 * activity is the one all instances share.
	 */
	public static Activity mainActivity;
	/**
	 * Written only by OnRelationNotify, which sets it to null when no profile arrives.
	 * checkLoginResult reads it, so the profile fields are optional in both login payloads.
	 */
	private PersonInfo personInfo = null;

	public TXYSDKCallback(Activity mainActivity) {
		TXYSDKCallback.mainActivity = mainActivity;
	}

	/**
	 * Credentials come from YSDK's stored login record rather than from the notification object,
	 * so this only makes sense after a successful login has been recorded.
	 */
	private void checkLoginResult() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		// With the default plugin loaded, login is finished through its "loginCustom" method with
		// a flat map. Otherwise a BaseResult carrying a DxUserInfo is sent to MiriMex directly.
		if (PluginFactory.getInstance().isLoadedPlugin(DxConstants.PLUGIN_TYPE_DEFAULT)) {
			CustomData loginData = new CustomData();
			loginData.put("openid", ret.open_id);
			loginData.put("access_token", ret.getAccessToken());
			loginData.put("nickname", ret.nick_name);
			loginData.put("userfrom", ePlatform.getEnum(ret.platform).platformStr());
			// The record's update_timestamp is sent as a string under expires_date, with no
			// conversion.
			loginData.put("expires_date", String.valueOf(ret.update_timestamp));
			if (personInfo != null) {
				loginData.put("head_img", personInfo.pictureLarge);
				// Gender maps to "1" only when it equals that exact literal. Any other value,
				// including null, gives "2".
				loginData.put("sex", "男".equals(personInfo.gender) ? "1" : "2");
				loginData.put("city", personInfo.city);
				loginData.put("province", personInfo.province);
				loginData.put("country", personInfo.country);
			}
			CustomData channelData = new CustomData();
			channelData.put("login_mode", TXYSDKManager.getInstance().getLoginMode());
			// The channel map is nested as a JSON string, not as a sub-map.
			loginData.put("channel_data", channelData.toJSONString());
			DxDefault.getInstance().invokeMethod("loginCustom", loginData);
		} else {
			// Status 0 marks a successful login; the failure paths in OnLoginNotify use 1.
			BaseResult loginResult = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 0);
			DxUserInfo userInfo = new DxUserInfo();
			userInfo.userId = ret.open_id;
			userInfo.userToken = ret.getAccessToken();
			userInfo.nickname = ret.nick_name;
			userInfo.userfrom = ePlatform.getEnum(ret.platform).platformStr();
			if (personInfo != null) {
				userInfo.portrait = personInfo.pictureLarge;
				userInfo.sex = "男".equals(personInfo.gender) ? "1" : "2";
				userInfo.city = personInfo.city;
				userInfo.province = personInfo.province;
				userInfo.country = personInfo.country;
			}
			CustomData customData = new CustomData();
			customData.put("dx_user_info", userInfo);
			Log.e(LOG_TAG, "userInfo:" + userInfo.toString());
			loginResult.setData(customData);
			MiriMex.getInstance().onBaseResult(loginResult);
		}
	}

	// 检查支付的结果
	private void checkPayResult(PayRet ret) {
		// 支付成功
		UserLoginRet loginRet = new UserLoginRet();
		// The pay payload joins the current login record's credentials (openid, tokens, pf, pfkey)
		// with the fields of this pay result.
		YSDKApi.getLoginRecord(loginRet);

		CustomData payDys = new CustomData();
		payDys.put("openid", loginRet.open_id);
		payDys.put("access_token", loginRet.getAccessToken());
		payDys.put("paytoken", loginRet.getPayToken());
		payDys.put("platform", ePlatform.getEnum(loginRet.platform).platformStr());
		payDys.put("pf", loginRet.pf);
		payDys.put("pfkey", loginRet.pf_key);

		// The zone is always sent as "1", whatever the purchase was.
		payDys.put("zoneid", "1");
		payDys.put("amt", ret.realSaveNum);
		payDys.put("pay_channel", ret.payChannel);
		payDys.put("pay_channel_str", getPayChannelStr(ret.payChannel));
		payDys.put("hd_order_id", ret.ysdkExtInfo);
		
		// With plugin type 0 loaded, the order is confirmed through its "queryOrderInfo".
		// Otherwise success is reported at once, with the same map plus payCount.
		if (PluginFactory.getInstance().isLoadedPlugin(0)) {
			DxDefault.getInstance().invokeMethod("queryOrderInfo", payDys);
		} else {
			// 未加载账号插件时直接回调支付结果
			BaseResult payResult =
					new BaseResult(2, 2001, 0, "支付成功");
			// payCount repeats the amt value, realSaveNum, under a second key.
			payDys.put("payCount", ret.realSaveNum);
			payResult.setData(payDys);
			MiriMex.getInstance().onBaseResult(payResult);
		}
	}

	/**
	 * Codes with no case, such as 6 or any negative value, fall through to "unknown".
	 */
	private String getPayChannelStr(int payChannel) {
		String ret = "unknown";
		switch (payChannel) {
			case 0:
				ret = "acct_qdqb";
				break;
			case 1:
				ret = "tenpay_cft";
				break;
			case 2:
				ret = "tenpay_bank";
				break;
			case 3:
				ret = "tenpay_kj";
				break;
			case 4:
				ret = "qqcard";
				break;
			case 5:
				ret = "mcard";
				break;
			case 7:
				ret = "yb";
				break;
			case 8:
				ret = "wechat";
				break;
			case 9:
				ret = "hf";
				break;
			case 10:
				ret = "goldcoupons";
				break;
			case 11:
				ret = "acct_qbqd";
				break;
		}
		return ret;
	}

	/**
	 * @brief 登录回调
	 * @param ret
	 *            如果flag为0表示登录成功
	 */
	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		Log.e(LOG_TAG, "OnLoginNotify invoked");
		Log.e(LOG_TAG, ret.toString());

		// Flag 0 does not report success yet. queryUserInfo leads to OnRelationNotify, which sends
		// the login result. Every listed failure flag logs and reports status 1 with its own
		// message.
		switch (ret.flag) {
			case 0:
				// 登录成功
				Log.e(LOG_TAG, "用户登录成功");
				YSDKApi.queryUserInfo(ePlatform.getEnum(ret.platform));
				break;
			case 1001:
				// QQ登录取消
				Log.e(LOG_TAG, "用户取消授权，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"用户取消授权，请重试"));
				break;
			case 1002:
				// QQ登录失败
				Log.e(LOG_TAG, "QQ登录失败，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"QQ登录失败，请重试"));
				break;
			case 1003:
				// QQ登录异常
				Log.e(LOG_TAG, "QQ登录异常，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"QQ登录异常，请重试"));
				break;
			case 1004:
				// 手机未安装手Q
				Log.e(LOG_TAG, "手机未安装手Q，请安装后重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"手机未安装手Q，请安装后重试"));
				break;
			case 1005:
				// 手机手Q版本太低
				Log.e(LOG_TAG, "手机手Q版本太低，请升级后重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"手机手Q版本太低，请升级后重试"));
				break;
			case 2000:
				// 手机未安装微信
				Log.e(LOG_TAG, "手机未安装微信，请安装后重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"手机未安装微信，请安装后重试"));
				break;
			case 2001:
				// 手机微信版本太低
				Log.e(LOG_TAG, "手机微信版本太低，请升级后重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"手机微信版本太低，请升级后重试"));
				break;
			case 2002:
				// 微信授权取消
				Log.e(LOG_TAG, "用户取消授权，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"用户取消授权，请重试"));
				break;
			case 2003:
				// 微信授权被拒绝
				Log.e(LOG_TAG, "用户拒绝了授权，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"用户拒绝了授权，请重试"));
				break;
			case 2004:
				// 微信登录失败
				Log.e(LOG_TAG, "微信登录失败，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"微信登录失败，请重试"));
				break;
			case 3100:
				// 您尚未登录或者之前的登录已过期，请重试
				Log.e(LOG_TAG, "您尚未登录或者之前的登录已过期，请重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"您尚未登录或者之前的登录已过期，请重试"));
				break;
			case 3101:
				// 您的账号没有进行实名认证，请实名认证后重试
				Log.e(LOG_TAG, "您的账号没有进行实名认证，请实名认证后重试");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"您的账号没有进行实名认证，请实名认证后重试"));
				break;
			// Any unlisted flag still produces a failed login result, so the caller always hears
			// back on failure.
			default:
				Log.e(LOG_TAG, "未知错误");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1,
						"未知错误"));
				break;
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet relationRet) {
		// This text is built only for the log line below; nothing else reads it.
		String relation_ret = "";
		relation_ret += "flag:" + relationRet.flag + "\n";
		relation_ret += "msg:" + relationRet.msg + "\n";
		relation_ret += "platform:" + relationRet.platform + "\n";
		// Only the first person in the list is kept. A null or empty list clears any earlier
		// profile.
		if (null != relationRet.persons && relationRet.persons.size() > 0) {
			personInfo = relationRet.persons.firstElement();

			String nick_name = "nick_name: " + personInfo.nickName + "\n";
			String open_id = "open_id: " + personInfo.openId + "\n";
			String userId = "userId: " + personInfo.userId + "\n";
			String gender = "gender: " + personInfo.gender + "\n";
			String picture_small = "picture_small: " + personInfo.pictureSmall + "\n";
			String picture_middle = "picture_middle: " + personInfo.pictureMiddle + "\n";
			String picture_big = "picture_large: " + personInfo.pictureLarge + "\n";
			String province = "provice: " + personInfo.province + "\n";
			String city = "city: " + personInfo.city + "\n";
			String country = "country: " + personInfo.country + "\n";
			relation_ret +=
					"UserInfoResponse json: \n" + nick_name + open_id + userId + gender
							+ picture_small + picture_middle + picture_big + province + city
							+ country;
		} else {
			personInfo = null;
			relation_ret += "relationRet.persons is bad";
		}
		Log.e(LOG_TAG, "OnRelationNotify" + relation_ret);
		// Runs on both branches, so login completes even when no profile was returned, just
		// without the profile fields.
		checkLoginResult();
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Log.e(LOG_TAG, "OnWakeupNotify invoked");
		Log.e(LOG_TAG, ret.toString());
		// flag 3302 is not logged
		if (3302 != ret.flag) {
			if (3303 == ret.flag) {
				Log.e(LOG_TAG, "diff account");
			} else if (3301 == ret.flag) {
				Log.e(LOG_TAG, "need login");
			} else {
				Log.e(LOG_TAG, "logout");
			}
		}
	}

	@Override
	public void OnPayNotify(PayRet ret) {
		Log.e(LOG_TAG, ret.toString());
		// ret.ret of 0 means payState decides the outcome. Any other value is classified by flag
		// instead.
		if (ret.ret == 0) {
			switch (ret.payState) {
				case 0:
					// 支付成功
					checkPayResult(ret);
					break;
				case 1:
					MiriMex.getInstance().onBaseResult(
							new BaseResult(2, 2001, 1, "用户取消支付"));
					break;
				case 2:
					MiriMex.getInstance()
							.onBaseResult(
									new BaseResult(2, 2001, 1, "支付异常"));
					break;
				case -1:
					MiriMex.getInstance().onBaseResult(
							new BaseResult(2, 2001, 1, "用户支付结果未知，建议查询余额"));
					break;
				// A payState other than 0, 1, 2 or -1 sends no result at all.
				default:
					break;
			}
		} else {
			switch (ret.flag) {
				case 3100:
					// 登录态过期，重新登录
					MiriMex.getInstance().onBaseResult(
							new BaseResult(2, 2001, 1, "登录态过期，请重新登录"));
					break;
				case 4002:
					MiriMex.getInstance().onBaseResult(
							new BaseResult(2, 2001, 1, "支付失败，参数错误"));
					break;
				case 4001:
					MiriMex.getInstance().onBaseResult(
							new BaseResult(2, 2001, 1, "用户取消支付"));
					break;
				// Every unlisted error flag is reported as a generic payment exception with status
				// 1.
				default:
					// 其它支付错误
					MiriMex.getInstance().onBaseResult(
							new BaseResult(2, 2001, 1, "支付异常"));
					break;
			}
		}
	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		// Returning null attaches no extra binary data to the crash report.
		return null; // 用户自定义需要存储的额外数据
	}

	@Override
	public String OnCrashExtMessageNotify() {
		Log.e(LOG_TAG,
				String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
		final Date date = new Date();
		// The message only stamps the crash time in yyyy-MM-dd HH:mm:ss, using the default locale
		// and time zone.
		return "new Upload extra crashing message for bugly on "
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
