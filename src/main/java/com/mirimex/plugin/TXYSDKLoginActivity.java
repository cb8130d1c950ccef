/*
 * Shows a login chooser whose layout and buttons are found by resource name at run time, not
 * through generated ids. Each button records a click, closes the screen and starts YSDK login for
 * its platform. The guest button is shown only when the SDK params hold TXYSDK_USE_GUEST as true.
 * If the screen is destroyed without a click, onDestroy reports a cancelled login with status 6.
 */
package com.mirimex.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import java.util.Hashtable;

/**
 * 腾讯YSDK登录选择界面，游客登录按钮由TXYSDK_USE_GUEST参数控制
 */
public class TXYSDKLoginActivity extends Activity {

	private static final String LOG_TAG = "TXYSDKLoginActivity";
	/**
	 * A single "isClick" key tells onDestroy whether a button started a login. A missing key
	 * counts as no click.
	 */
	final Hashtable<String, Boolean> isClick = new Hashtable<String, Boolean>();

	public static void start(Context context) {
		Intent intent = new Intent(context, TXYSDKLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The transition override is applied only when the caller is an Activity; other contexts
		// start with the default transition.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(0, 0);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getResources().getIdentifier("txysdk_activity_login_change", "layout", getPackageName()));
		Button qqBtn = findViewById(getResources().getIdentifier("txysdk_qq_btn", "id", getPackageName()));
		Button wxBtn = findViewById(getResources().getIdentifier("txysdk_wx_btn", "id", getPackageName()));
		Button guestBtn = findViewById(getResources().getIdentifier("txysdk_guest_btn", "id", getPackageName()));

		//QQ
		qqBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(LOG_TAG, "login with qq");
				isClick.put("isClick", true);
				// The flag is set before finish(), so when onDestroy runs it sees the click and
				// does not also report a cancellation.
				finish();
				YSDKApi.login(ePlatform.QQ);
			}
		});

		//微信
		wxBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(LOG_TAG, "login with wx");
				isClick.put("isClick", true);
				finish();
				YSDKApi.login(ePlatform.WX);
			}
		});

		//游客
		guestBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(LOG_TAG, "login with guest");
				isClick.put("isClick", true);
				finish();
				YSDKApi.login(ePlatform.Guest);
			}
		});

		// Starts false so that leaving through back or any other non-button exit counts as
		// cancelling.
		isClick.put("isClick", false);

		//控制游客登录按钮是否显示
		CustomData params = MiriMex.getInstance().getSDKParams();
		boolean useGuest = false;
		// A missing parameter leaves useGuest false, so the guest button stays hidden by default.
		if (params.contains("TXYSDK_USE_GUEST")) {
			useGuest = params.getBoolean("TXYSDK_USE_GUEST");
		}
		guestBtn.setVisibility(useGuest ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		// 未点击任何登录按钮即关闭界面时，视为取消登录
		if (!isClick.containsKey("isClick") || !isClick.get("isClick")) {
			Log.e(LOG_TAG, "login cancel");
			MiriMex.getInstance().onBaseResult(
					new BaseResult(DxConstants.PLUGIN_TYPE_USER, DxResultType.TYPE_LOGIN, 6, "用户取消登录"));
		}
		super.onDestroy();
	}
	
}
