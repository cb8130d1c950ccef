/*
 * Bridges MiriMex plugin calls onto HuoSDK and reports outcomes back as BaseResult objects through
 * MiriMex.onBaseResult. Building the plugin initializes the SDK and registers login, logout and
 * activity-destroy listeners, so later calls depend on that setup. Login, logout, account switch,
 * pay and role submission are posted to the main thread. Third-party login, order creation and
 * order queries instead serialize a request bean to JSON and post it with RxVolley. Two fields
 * carry state between calls: login data kept from loginCustom until the login listener fires, and
 * pay parameters kept from getOrderId until the next queryOrderInfo.
 */
package com.mirimex.plugin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxActivityCallback;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.DxUserInfo;
import com.mirimex.framework.IDefaultPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;
import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.HuosdkManager;
import com.game.sdk.SdkConstant;
import com.game.sdk.a.a.c;
import com.game.sdk.a.b;
import com.game.sdk.domain.ChannelBaseResultBean;
import com.game.sdk.domain.ChannelOrderResultBean;
import com.game.sdk.domain.ChannelPayRequestBean;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.domain.ThirdLoginRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.a;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.util.d;
import com.kymjs.rxvolley.RxVolley;

import java.lang.reflect.Method;

/**
 * Default plugin that maps MiriMex calls onto HuoSDK and reports every outcome through
 * MiriMex.onBaseResult. In the BaseResult codes used here, the third argument is 0 for success, 1
 * for failure, 4 for a parameter error and 7 for a network error.
 */
public class DxHuoDefaultPlugin implements IDefaultPlugin {

	private static final String LOG_TAG = "DxHuoDefaultPlugin";

	/**
	 * 获取订单后交由支付插件处理时记录的支付参数，查询订单时一同提交
	 */
	private PayParams recordPayParams = null;

	/**
	 * 第三方登录时传入的数据，在登录回调中使用后清除
	 */
	private CustomData recordLoginData = null;


	/**
	 * Initializes HuoSDK as soon as the plugin is built, so the MiriMex context must already be set.
	 */
	public DxHuoDefaultPlugin() {
		// 默认进行渠道初始化
		initPlugin(MiriMex.getInstance().getContext());
	}

	/**
	 * 检查透传参数，并设置
	 */
	private void checkSdkConstant() {
		CustomData dxCustomParams = MiriMex.getInstance().getSDKParams();
		if (dxCustomParams != null) {
			// 获取对应渠道标识的唯一值
			if (dxCustomParams.contains("DX_SDK_FROM")) {
				// This runs before initSdk, so the SDK starts with this value; when the key or the
				// whole SDK parameter set is absent, SdkConstant.FROM keeps whatever value it
				// already held.
				SdkConstant.FROM = dxCustomParams.getString("DX_SDK_FROM");
			}
		}
	}

	/**
	 * 将支付参数转换为HuoSDK的支付参数
	 * 
	 * @param payParams
	 *            透传支付参数
	 * @return 内部数据信息
	 */
	private CustomPayParam getPayParam(PayParams payParams) {
		// The result is never null: a null PayParams gives an empty object, and an exception part
		// way through leaves only the fields copied before it.
		CustomPayParam thirdPayParam = new CustomPayParam();

		// 当透传参数不为空时才进行转换
		if (payParams != null) {

			try {
				// 设置支付基本信息
				thirdPayParam.setCp_order_id(payParams.getOrderId());
				thirdPayParam.setProduct_price(payParams.getPrice());
				thirdPayParam.setProduct_count(payParams.getCount());
				thirdPayParam.setProduct_id(payParams.getProductId());
				thirdPayParam.setProduct_name(payParams.getProductName());
				thirdPayParam.setProduct_desc(payParams.getProductDesc());
				thirdPayParam.setExchange_rate(payParams.getExchangeRate());
				thirdPayParam.setCurrency_name(payParams.getCurrencyName());
				thirdPayParam.setExt(payParams.getExtension());
				// Passing true forces role type 1; getOrderId and queryOrderInfo later read this
				// nested role info back with getRoleinfo and send it as a separate field.
				thirdPayParam.setRoleinfo(getRoleInfo(payParams.getRoleInfo(), true));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// 返回结果
		return thirdPayParam;
	}

	/**
	 * 将渠道中提交的用户数据转换为内部样式数据
	 * 
	 * @param userExtraData 用户数据
	 * @param isPay 是否用于支付，为true时角色类型固定为1
	 * @return 角色信息
	 */
	private RoleInfo getRoleInfo(UserExtraData userExtraData, boolean isPay) {
		// A null UserExtraData yields an empty RoleInfo rather than null, so callers can pass it
		// straight to HuoSDK.
		RoleInfo roleInfo = new RoleInfo();
		if (userExtraData != null) {
			try {
				// For payment the role type is fixed at 1; otherwise the game's data type is used,
				// so submitExtraData with a data type of 3 sends role type 3.
				roleInfo.setRole_type(isPay ? 1 : userExtraData.getDataType());
				// Creation and modification times are both the current Unix time in whole seconds
				// as a string, e.g. 1700000000123 ms becomes "1700000000".
				roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
				roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
				roleInfo.setParty_name(userExtraData.getRolePartyName());
				roleInfo.setRole_balence(userExtraData.getRoleBalance());
				roleInfo.setRole_id(userExtraData.getRoleId());
				roleInfo.setRole_level(userExtraData.getRoleLevel());
				roleInfo.setRole_name(userExtraData.getRoleName());
				roleInfo.setRole_vip(userExtraData.getRoleVip());
				roleInfo.setServer_id(userExtraData.getServerId());
				roleInfo.setServer_name(userExtraData.getServerName());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return roleInfo;
	}


	/**
	 * 初始化HuoSDK并注册登录、登出及Activity生命周期回调
	 */
	private void initPlugin(Context context) {
		Log.e(LOG_TAG, "init  invoked");

		// Must run before initSdk so the channel value set from the SDK parameters is in place
		// when the SDK starts.
		checkSdkConstant();

		// The init outcome arrives asynchronously as TYPE_INIT with 0 for success or 1 for error;
		// the listeners below are registered straight after this call without waiting for that
		// outcome.
		HuosdkManager.getInstance().initSdk(context, new OnInitSdkListener() {

			@Override
			public void initSuccess(final String code, String msg) {
				Log.e(LOG_TAG, "huosdk initSuccess");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_DEFAULT, DxResultType.TYPE_INIT, 0, "默认插件初始化成功"));
			}

			@Override
			public void initError(String errorcode, String errormsg) {
				Log.e(LOG_TAG, "huosdk initError");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_DEFAULT, DxResultType.TYPE_INIT, 1, "默认插件初始化失败"));
			}
		});

		// 注册登录监听
		HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {
			@Override
			public void loginSuccess(LogincallBack logincallBack) {
				Log.e(LOG_TAG, "huosdk loginSuccess");
				BaseResult baseResult = new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 0, "登录成功");
				DxUserInfo userInfo = new DxUserInfo();
				// The member id and user token become the MiriMex user id and token, and the extra
				// info fields are copied one by one into DxUserInfo.
				userInfo.userId = logincallBack.mem_id;
				userInfo.userToken = logincallBack.user_token;

				userInfo.nickname = logincallBack.extInfo.nickname;
				userInfo.portrait = logincallBack.extInfo.portrait;
				userInfo.sex = logincallBack.extInfo.sex;
				userInfo.city = logincallBack.extInfo.city;
				userInfo.province = logincallBack.extInfo.province;
				userInfo.country = logincallBack.extInfo.country;
				userInfo.birthdate = logincallBack.extInfo.year;


				CustomData customData = new CustomData();
				customData.put("dx_user_info", userInfo);


				// recordLoginData is set only by loginCustom after a server reply, so after an
				// ordinary login the result carries no openid and no userfrom. Clearing it here
				// stops a later ordinary login from reusing stale third-party values.
				if (recordLoginData != null) {
					customData.put("openid", recordLoginData.getString("openid"));
					userInfo.userfrom=recordLoginData.getString("userfrom");

					// 登录结束后，就将保存的用户数据清除掉
					recordLoginData = null;
				}

				Log.e(LOG_TAG, "userInfo:" + userInfo.userId);
				baseResult.setData(customData);
				MiriMex.getInstance().onBaseResult(baseResult);
			}

			@Override
			public void loginError(LoginErrorMsg errorMsg) {
				Log.e(LOG_TAG, "huosdk loginError");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 1, "登录失败"));
			}
		});

		// 注册登出监听
		HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
			@Override
			public void logoutSuccess(int kind, String userid, String msg) {
				Log.e(LOG_TAG, "huosdk logoutSuccess");
				// Logout outcomes are reported as TYPE_LOGOUT with 0 for success and 1 for error,
				// mirroring the login listener.
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGOUT, 0, "登出成功"));
			}

			@Override
			public void logoutError(int kind, String userid, String msg) {
				Log.e(LOG_TAG, "huosdk logoutError");
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGOUT, 1, "登出失败"));
			}
		});

		// Only onDestroy does work, releasing HuoSDK when the host activity is destroyed; every
		// other lifecycle hook is empty.
		MiriMex.getInstance().setActivityCallback(new DxActivityCallback() {

			@Override
			public void onStop() {

			}

			@Override
			public void onResume() {

			}

			@Override
			public void onRestart() {

			}

			@Override
			public void onPause() {

			}

			@Override
			public void onNewIntent(Intent intent) {

			}

			@Override
			public void onDestroy() {
				Log.e(LOG_TAG, "huosdk recycle");
				HuosdkManager.getInstance().recycle();
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {

			}
		});

	}

	/**
	 * Requests a server order before paying. The data must hold a PayParams under the key
	 * payParams and may hold a channel_data string; without payParams a parameter error (4) is
	 * reported and no request is sent. The server status then chooses the path: "1" runs the
	 * HuoSDK pay UI through pay, anything else hands the order to the pay module's payCustom.
	 */
	public void getOrderId(CustomData customData) {
		Log.e(LOG_TAG, "getOrderId invoked");

		if (customData != null && customData.contains("payParams")) {

			Log.e(LOG_TAG, "getOrderId:" + customData.toString());

			final PayParams payParams = (PayParams) customData.get("payParams");
			// Despite its name this holds the whole converted pay parameter; its nested role info
			// is also sent on its own as hd_roleinfo.
			CustomPayParam roleInfo = getPayParam(payParams);

			ChannelPayRequestBean channelPayRequestBean = new ChannelPayRequestBean();
			// The channel id is the current MiriMex channel as a decimal string, e.g. channel 12
			// is sent as "12".
			channelPayRequestBean.setChannel_id(String.valueOf(MiriMex.getInstance().getCurrChannel()));
			channelPayRequestBean.setChannel_data(customData.getString("channel_data"));
			channelPayRequestBean.setHd_orderinfo(roleInfo);
			channelPayRequestBean.setHd_roleinfo(roleInfo.getRoleinfo());

			// The callback below is constructed with this same builder's auth key, so the request
			// and its reply handling share one key.
			HttpParamsBuild httpParamsUtil = new HttpParamsBuild(d.a().toJson(channelPayRequestBean));

			// 定义回调
			HttpCallbackDecode<ChannelOrderResultBean> httpCallbackDecode = new HttpCallbackDecode<ChannelOrderResultBean>(MiriMex.getInstance().getContext(),
					httpParamsUtil.getAuthkey()) {

				@Override
				public void onDataSuccess(ChannelOrderResultBean data) {

					// A success callback without a body is reported like a failed request, as
					// network error 7.
					if (data == null) {
						MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 7, "网络错误"));
						return;
					}

					// Status "1" means the default HuoSDK payment is used, so pay is called with
					// the original PayParams and reports its own result.
					if ("1".equals(data.getStatus())) {
						// 直接调起默认支付
						pay(payParams);
					} else {
						// 记录支付参数，交由支付插件进行自定义支付
						recordPayParams = payParams;

						// The server's order id and order data are added to the caller's own
						// customData only when non-empty, so the pay module sees the original keys
						// plus these.
						if (!TextUtils.isEmpty(data.getHd_order_id())) {
							customData.put("hd_order_id", data.getHd_order_id());
						}

						if (!TextUtils.isEmpty(data.getHd_order_data())) {
							customData.put("hd_order_data", data.getHd_order_data());
						}

						// The payment outcome on this path comes from the pay module's payCustom,
						// not from this callback.
						DxPay.getInstance().invokeMethod("payCustom", customData);
					}
				}

				@Override
				public void onFailure(String errorNo, String strMsg) {
					// The base callback's own failure handling still runs before the error is
					// reported as network error 7.
					super.onFailure(errorNo, strMsg);
					MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 7, "网络错误"));
				}
			};

			// 关闭ProgressDialog和Toast信息
			httpCallbackDecode.setShowTs(false);
			httpCallbackDecode.setLoadingCancel(false);
			httpCallbackDecode.setShowLoading(false);

			// 发送网络请求
			RxVolley.post(a.u(), httpParamsUtil.getHttpParams(), httpCallbackDecode);
		} else {
			Log.e(LOG_TAG, "getOrderId payParams error");

			MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 4, "支付参数错误"));
		}
	}

	/**
	 * Looks up a public method with this name that takes exactly one CustomData and calls it on
	 * this plugin, which is how getOrderId, loginCustom and queryOrderInfo are reached. Any lookup
	 * or invocation error is printed and null is returned; void methods also return null, so null
	 * does not tell success from failure.
	 */
	@Override
	public Object invokeMethod(String method, CustomData customData) {
		Log.e(LOG_TAG, "invokeMethod " + method);

		Object ret = null;
		try {
			Method localMethod = getClass().getMethod(method, CustomData.class);
			ret = localMethod.invoke(this, customData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回结果
		return ret;
	}

	@Override
	public boolean isSupportMethod(String method) {

		Log.e(LOG_TAG, "isSupportMethod " + method);

		// Matches on name alone over all public methods, inherited ones included. For example, pay
		// exists but takes PayParams, so this returns true for "pay" while invokeMethod("pay",
		// data) finds no matching method and returns null.
		Method[] methods = this.getClass().getMethods();
		boolean isExist = false;
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(method)) {
				isExist = true;
				break;
			}
		}

		return isExist;
	}

	@Override
	public void login() {
		Log.e(LOG_TAG, "login invoked");
		// The outcome is not returned here; it arrives later through the login listener registered
		// in initPlugin.
		MiriMex.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				HuosdkManager.getInstance().showLogin(true);
			}
		});
	}

	/**
	 * 第三方登录<br>
	 * 使用customData中的openid、access_token、nickname、channel_data等字段向服务端请求登录
	 * 
	 * @param customData
	 *            这是自定义数据
	 */
	public void loginCustom(CustomData customData) {
		Log.e(LOG_TAG, "loginCustom invoked");

		// A null argument is reported at once as a login parameter error (4) and nothing is sent.
		if (customData == null) {
			Log.e(LOG_TAG, "loginCustom customData is null");

			MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 4, "登录参数错误"));
		} else {

			Log.e(LOG_TAG, "loginCustom: userfrom=" + customData.getString("userfrom"));

			final Context loginActivity = MiriMex.getInstance().getContext();

			ThirdLoginRequestBean thirdLoginParams = new ThirdLoginRequestBean();
			thirdLoginParams.setOpenid(customData.getString("openid"));
			thirdLoginParams.setAccess_token(customData.getString("access_token"));
			thirdLoginParams.setNickname(customData.getString("nickname"));
			thirdLoginParams.setHead_img(customData.getString("head_img"));
			thirdLoginParams.setExpires_date(customData.getString("expires_date"));
			thirdLoginParams.setUserfrom(customData.getString("userfrom"));
			thirdLoginParams.setIntroducer(customData.getString("introducer"));
			thirdLoginParams.setSex(customData.getString("sex"));
			thirdLoginParams.setCity(customData.getString("city"));
			thirdLoginParams.setProvince(customData.getString("province"));
			thirdLoginParams.setCountry(customData.getString("country"));
			thirdLoginParams.setYear(customData.getString("year"));
			// The channel id is built the same way as in getOrderId, from the current MiriMex
			// channel.
			thirdLoginParams.setChannel_id(String.valueOf(MiriMex.getInstance().getCurrChannel()));
			thirdLoginParams.setChannel_data(customData.getString("channel_data"));

			HttpParamsBuild httpParamsUtil = new HttpParamsBuild(d.a().toJson(thirdLoginParams));

			HttpCallbackDecode<LoginResultBean> httpCallbackDecode = new HttpCallbackDecode<LoginResultBean>(loginActivity, httpParamsUtil.getAuthkey()) {
				@Override
				public void onDataSuccess(LoginResultBean data) {

					// On a reply the request data is stored in recordLoginData first, so the login
					// listener in initPlugin, when it next fires, adds openid and userfrom to its
					// result.
					if (data != null) {

						// 记录用户的登录数据
						recordLoginData = customData;

						b.a(data.getCp_user_token());

						// 登录成功
						OnLoginListener onLoginListener = HuosdkInnerManager.getInstance().k();
						// When no listener is returned, no login result is reported for this
						// reply.
						if (onLoginListener != null) {

							// The callback is built from the reply's member id, CP user token and
							// extra info, which loginSuccess then copies into DxUserInfo.
							LogincallBack logincallBack = new LogincallBack(data.getMem_id(), data.getCp_user_token(), new LogincallBack.ExtInfo(data));

							onLoginListener.loginSuccess(logincallBack);
						}

						// 保存账号密码
						if (!c.a(loginActivity).a(data.getUsername()))
						// 用户不存在
						{
							// 如果后台下发的是空的用户密码，那么登陆的用户也无需记录密码
							if (!TextUtils.isEmpty(data.getPassword())) {
								c.a(loginActivity).a(data.getUsername(), data.getPassword());
							}
						}
						// 如果已经存在此用户
						else {
							// 记录之前用户的密码
							String tmpPsw = c.a(loginActivity).c(data.getUsername());
							// 旧的密码需要删除掉
							c.a(loginActivity).b(data.getUsername());
							// 如果密码为空，那么应该就是上一次的密码
							if (!TextUtils.isEmpty(data.getPassword())) {
								c.a(loginActivity).a(data.getUsername(), data.getPassword());
							} else {
								c.a(loginActivity).a(data.getUsername(), tmpPsw);
							}
						}
					} else {
						// A success with no body is reported as a network error, as in getOrderId.
						MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 7, "网络错误"));
					}
				}

				@Override
				public void onFailure(String errorNo, String strMsg) {
					super.onFailure(errorNo, strMsg);

					Log.e(LOG_TAG, "loginCustom network error");

					// A failed request is reported as a login network error (7), while a reply
					// with an empty body gives the same code.
					MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 7, "网络错误"));
				}
			};

			// 无需弹出提示信息
			httpCallbackDecode.setShowTs(false);
			httpCallbackDecode.setLoadingCancel(false);
			httpCallbackDecode.setShowLoading(false);

			// 发送网络请求
			RxVolley.post(a.t(), httpParamsUtil.getHttpParams(), httpCallbackDecode);
		}
	}

	@Override
	public void logout() {
		Log.e(LOG_TAG, "logout invoked");
		// The logout outcome arrives through the logout listener registered in initPlugin, not
		// from this method.
		MiriMex.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				HuosdkManager.getInstance().logout();
			}
		});
	}

	@Override
	public void pay(final PayParams params) {
		Log.e(LOG_TAG, "pay invoked");

		// pay is reached directly or from getOrderId when the server status is "1"; a null
		// PayParams is reported as a parameter error (4).
		if (params == null) {
			Log.e(LOG_TAG, "payParams is null");

			MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 4, "支付参数错误"));
		} else {

			Log.e(LOG_TAG, "pay:" + params.toString());

			MiriMex.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// getPayParam runs inside the runnable, so the conversion happens on the main
					// thread just before the pay UI is shown.
					HuosdkManager.getInstance().showPay(getPayParam(params), new OnPaymentListener() {
						@Override
						public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
							Log.e(LOG_TAG, "huosdk paymentSuccess");
							BaseResult baseResult = new BaseResult(2, 2001, 0, "支付成功");
							CustomData customData = new CustomData();
							// Only the amount from the SDK callback is passed back, under the key
							// payMoney.
							customData.put("payMoney", callbackInfo.money);

							Log.e(LOG_TAG, customData.toString());

							baseResult.setData(customData);
							MiriMex.getInstance().onBaseResult(baseResult);
						}

						@Override
						public void paymentError(PaymentErrorMsg errorMsg) {
							Log.e(LOG_TAG, "huosdk paymentError");
							MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 1, "支付失败"));
						}
					});
				}
			});
		}
	}

	/**
	 * 查询订单状态<br>
	 * 若获取订单时记录了支付参数，则一同提交并清除记录
	 * 
	 * @param customData
	 */
	public void queryOrderInfo(CustomData customData) {
		// Asks the server whether an order handled by the pay module succeeded. Unlike getOrderId,
		// the whole customData is sent as channel_data JSON. Status "1" reports success (0), any
		// other status or an empty reply reports failure (1), and a failed request reports network
		// error (7).
		Log.e(LOG_TAG, "queryOrderInfo invoked");

		if (customData == null) {
			Log.e(LOG_TAG, "queryOrderInfo customData is null");

			MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 4, "支付参数错误"));
		} else {

			Log.e(LOG_TAG, "queryOrderInfo: " + customData.toString());

			ChannelPayRequestBean channelPayRequestBean = new ChannelPayRequestBean();
			channelPayRequestBean.setChannel_id(String.valueOf(MiriMex.getInstance().getCurrChannel()));
			channelPayRequestBean.setChannel_data(customData.toJSONString());

			// The recorded pay params are attached once and cleared before the request goes out,
			// so a second query, even after a failed request, carries no order info.
			if (recordPayParams != null) {
				CustomPayParam roleInfo = getPayParam(recordPayParams);
				channelPayRequestBean.setHd_orderinfo(roleInfo);
				channelPayRequestBean.setHd_roleinfo(roleInfo.getRoleinfo());
				recordPayParams = null;
			}

			HttpParamsBuild httpParamsUtil = new HttpParamsBuild(d.a().toJson(channelPayRequestBean));

			// 定义回调
			HttpCallbackDecode<ChannelBaseResultBean> httpCallbackDecode = new HttpCallbackDecode<ChannelBaseResultBean>(MiriMex.getInstance().getContext(),
					httpParamsUtil.getAuthkey()) {

				@Override
				public void onDataSuccess(ChannelBaseResultBean data) {
					Log.e(LOG_TAG, "queryOrderInfo success");

					if (data != null && "1".equals(data.getStatus())) {
						Log.e(LOG_TAG, "pay success");
						BaseResult baseResult = new BaseResult(2, 2001, 0, "支付成功");
						MiriMex.getInstance().onBaseResult(baseResult);
					} else {
						Log.e(LOG_TAG, "pay fail");

						MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 1, "支付失败"));
					}
				}

				@Override
				public void onFailure(String errorNo, String strMsg) {
					super.onFailure(errorNo, strMsg);
					MiriMex.getInstance().onBaseResult(new BaseResult(2, 2001, 7, "网络错误"));
				}
			};

			// 关闭ProgressDialog和Toast信息
			httpCallbackDecode.setShowTs(false);
			httpCallbackDecode.setLoadingCancel(false);
			httpCallbackDecode.setShowLoading(false);

			// 发送网络请求
			RxVolley.post(a.v(), httpParamsUtil.getHttpParams(), httpCallbackDecode);
		}
	}

	@Override
	public void submitExtraData(final UserExtraData extraData) {
		Log.e(LOG_TAG, "submitExtraData invoked");

		// A null UserExtraData is reported as a submit parameter error (4) and nothing reaches
		// HuoSDK.
		if (extraData == null) {
			Log.e(LOG_TAG, "extraData is null");

			MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_SUBMIT_USER_DATA, 4, "提交用户数据参数错误"));

		} else {

			Log.e(LOG_TAG, "submitExtraData:" + extraData.toString());

			MiriMex.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// isPay is false here, so the role type comes from the game's data type rather
					// than the fixed payment value.
					HuosdkManager.getInstance().setRoleInfo(getRoleInfo(extraData, false), new SubmitRoleInfoCallBack() {

						@Override
						public void submitSuccess() {
							Log.e(LOG_TAG, "huosdk submitSuccess");

							MiriMex.getInstance()
									.onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_SUBMIT_USER_DATA, 0, "提交用户数据成功"));
						}

						@Override
						public void submitFail(String msg) {
							Log.e(LOG_TAG, "huosdk submitFail");

							MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_SUBMIT_USER_DATA, 1, "提交用户数据失败"));
						}
					});
				}
			});

		}
	}

	@Override
	public void switchAccount() {
		Log.e(LOG_TAG, "switchAccount invoked");
		MiriMex.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				HuosdkManager.getInstance().switchAccount();
			}
		});
	}

}
