/*
 * Connects the mirimex plugin framework to YSDK: init registers login, crash-report, screenshot
 * and share listeners and forwards the host activity's lifecycle events to YSDK, after which
 * login, payment and share calls run against the activity that init stored. Results of sharing and
 * of the optional game authorization go back through MiriMex.onBaseResult rather than as return
 * values. login records in loginMode whether a saved login was reused, so getLoginMode is
 * meaningful only after login. Every method that touches the activity needs init to have run
 * first.
 */
package com.mirimex.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxActivityCallback;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.tencent.qqdownloader.pay.api.IQQDownloaderApi;
import com.tencent.qqdownloader.pay.api.QQDownloaderApiFactory;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Bridges the mirimex plugins to YSDK. One shared instance is created on the first getInstance call,
 * and the activity it works with is stored statically by init.
 */
public class TXYSDKManager {

	public static final String LOG_TAG = "TXYSDKManager";
	/**
	 * Null until init assigns it; capForBitmap, the login-screen branch of login, recharge and
	 * buyGoods all dereference it.
	 */
	private static Activity mActivity = null;
	private static TXYSDKManager instance;
	
	/**
	 * 0=正常登录，1=自动登录
	 */
	private int loginMode = 0;
	
	public static TXYSDKManager getInstance() {
		if(instance == null) {
			instance = new TXYSDKManager();
		}
		return instance;
	}
	
	/**
	 * Crops the window's drawing cache from the top of the visible display frame down, so the
	 * strip above that frame is left out; for a 1080×1920 display with a frame top of 72 the
	 * result is 1080×1848 taken from y=72. The cache is enabled and built first because
	 * getDrawingCache reads from it, and it is destroyed and disabled again once the crop has been
	 * made.
	 */
	private Bitmap capForBitmap() {
		Log.e(LOG_TAG, "capscreen invoked");
		final View view = mActivity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();

		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		int top = rect.top;

		WindowManager wm = mActivity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels - top;

		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, top,
				width, height);
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(false);
		return bitmap;
	}
	
	public void init(Activity activity) {
		Log.e(LOG_TAG, "init invoked");
		YSDKApi.onCreate(activity);
		mActivity = activity;

		CustomData sdkParams = MiriMex.getInstance().getSDKParams();
		boolean isAuthToGame = false;
		// A missing TXYSDK_AUTH_GAME key counts as false, so authorization runs only when the
		// parameter is present and true.
		if(sdkParams.contains("TXYSDK_AUTH_GAME")) {
			isAuthToGame = sdkParams.getBoolean("TXYSDK_AUTH_GAME");
		}
		
		if(isAuthToGame) {
			// The outcome arrives asynchronously through the listener; the third BaseResult
			// argument is 0 on success and 1 on failure, and the listener's ret value is not
			// passed on.
			QQDownloaderApiFactory.createApi(mActivity).auth(new IQQDownloaderApi.AuthListener() {
				
				@Override
				public void onAuthSuceed() {
					Log.i("YYB SDK Auth", "鉴权成功");
					MiriMex.getInstance().onBaseResult(new BaseResult(1, 2, 0, "YSDK 鉴权成功"));
				}
				
				@Override
				public void onAuthFailed(int ret) {
					Log.e("YYB SDK Auth", "鉴权失败");
					MiriMex.getInstance().onBaseResult(new BaseResult(1, 2, 1, "YSDK 鉴权失败"));
				}
			});
		}
		
		// Separate TXYSDKCallback instances receive the user events and the crash-report events.
		YSDKApi.setUserListener(new TXYSDKCallback(mActivity));
		YSDKApi.setBuglyListener(new TXYSDKCallback(mActivity));
		
		// YSDK asks for a screenshot through this hook, which reuses capForBitmap and so also
		// depends on the stored activity.
		YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
			
			@Override
			public Bitmap caputureImage() {
				return capForBitmap();
			}
		});
		
		//注册分享回调
		ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
			
			@Override
			public void onSuccess(ShareRet ret) {
				Log.e("Share", "分享成功！  分享路径：" + ret.shareType.name() + " 透传信息：" + ret.extInfo);
				// Every share outcome reaches MiriMex as a TYPE_SHARE result: 0 for success, and 1
				// with the same message for both errors and user cancellation, so a receiver
				// cannot tell those two apart.
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 0, "分享成功！"));
			}
			
			@Override
			public void onError(ShareRet ret) {
				Log.e("Share", "分享失败  分享路径：" + ret.shareType.name() + " 错误码：" + ret.retCode + " 错误信息：" + ret.retMsg + " 透传信息：" + ret.extInfo);
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "分享失败！"));
			}
			
			@Override
			public void onCancel(ShareRet ret) {
				Log.e("Share", "分享用户取消！  分享路径：" + ret.shareType.name() + " 透传信息：" + ret.extInfo);
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "分享失败！"));
			}
		});
		
		// Each lifecycle event the framework forwards is passed to the matching YSDK call with the
		// stored activity; onNewIntent and onActivityResult pass only the intent or result data.
		MiriMex.getInstance().setActivityCallback(new DxActivityCallback() {
			
			@Override
			public void onStop() {
				Log.e(LOG_TAG, "YSDKApi onStop invoked");
				YSDKApi.onStop(mActivity);
			}
			
			@Override
			public void onResume() {
				Log.e(LOG_TAG, "YSDKApi onResume invoked");
				YSDKApi.onResume(mActivity);
			}
			
			@Override
			public void onRestart() {
				Log.e(LOG_TAG, "YSDKApi onRestart invoked");
				YSDKApi.onRestart(mActivity);
			}
			
			@Override
			public void onPause() {
				Log.e(LOG_TAG, "YSDKApi onPause invoked");
				YSDKApi.onPause(mActivity);
			}
			
			@Override
			public void onNewIntent(Intent intent) {
				Log.e(LOG_TAG, "YSDKApi handleIntent invoked");
				YSDKApi.handleIntent(intent);
			}
			
			@Override
			public void onDestroy() {
				Log.e(LOG_TAG, "YSDKApi onDestroy invoked");
				YSDKApi.onDestroy(mActivity);
			}
			
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Log.e(LOG_TAG, "YSDKApi onActivityResult invoked");
				YSDKApi.onActivityResult(requestCode, resultCode, data);
			}
		});
	}
	
	/**
	 * Reads the saved login record from YSDK first; a ret of 0 is treated as a reusable login, so
	 * loginMode becomes 1 and user info is queried for the recorded platform without any login
	 * screen. Any other ret sets loginMode to 0 and opens TXYSDKLoginActivity on the stored
	 * activity.
	 */
	public void login(boolean isChange) {
		Log.e(LOG_TAG, "YSDKApi login invoked");
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		Log.e(LOG_TAG, "flag: " + ret.flag);
		Log.e(LOG_TAG, "platform: " + ret.platform);
		if (ret.ret == 0) {
			Log.e(LOG_TAG, "YSDK auto login, don't need show login view");
			loginMode = 1;
			YSDKApi.queryUserInfo(ePlatform.getEnum(ret.platform));
		} else {
			loginMode = 0;
			TXYSDKLoginActivity.start(mActivity);
		}
	}
	
	public void logout() {
		Log.e(LOG_TAG, "YSDKApi logout invoked");
		YSDKApi.logout();
	}
	
	public int getLoginMode() {
		return loginMode;
	}
	
	/**
	 * Looks up the drawable named txysdk_sample_yuanbao by name in the app's own package and sends
	 * it as PNG bytes along with the amount and order id; the quality argument has no effect for
	 * PNG because that format is lossless. value is the whole-number string built by
	 * TXYSDKPayPlugin.payCustom, and orderID is empty when no hd_order_id was supplied.
	 */
	public void recharge(String value, String orderID) {
		Log.e(LOG_TAG, "YSDKApi recharge invoked");
		Log.e(LOG_TAG, "recharge value: " + value);
		int imgId = mActivity.getResources().getIdentifier("txysdk_sample_yuanbao", "drawable", mActivity.getPackageName());
		Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), imgId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		YSDKApi.recharge("1", value, false, bytes, orderID, new TXYSDKCallback(mActivity));
	}
	
	/**
	 * Encodes the same icon as recharge, but passes costPrice to YSDK's buyGoods, which takes no
	 * boolean argument.
	 */
	public void buyGoods(String costPrice, String orderID) {
		Log.e(LOG_TAG, "YSDKApi buyGoods invoked");
		Log.e(LOG_TAG, "buyGoods value: " + costPrice);
		int imgId = mActivity.getResources().getIdentifier("txysdk_sample_yuanbao", "drawable", mActivity.getPackageName());
		Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), imgId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		YSDKApi.buyGoods("1", costPrice, bytes, orderID, new TXYSDKCallback(mActivity));
	}
	
	/**
	 * A null or empty imgPath shares a screenshot of the current screen. An image that cannot be
	 * loaded, or an exception while sharing, is reported as share failure 3001 with the path.
	 */
	public void callShareToQQ(String shareTitle, String shareSummary, String targetUrl, String imgPath) {
		Log.e(LOG_TAG, "YSDKApi shareToQQFriend invoked");
		if(TextUtils.isEmpty(imgPath)) {
			//没有传入图片路径就进行截屏操作
			ShareApi.getInstance().shareToQQFriend(capForBitmap(), shareTitle, shareSummary, targetUrl);
		}else {
			//使用传入的图片路径分享
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
				// decodeFile returns null rather than throwing for a missing or undecodable file,
				// so the null is turned into an exception to reach the single failure report
				// below.
				if (bitmap == null) throw new FileNotFoundException(imgPath);
				ShareApi.getInstance().shareToQQFriend(bitmap, shareTitle, shareSummary, targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "找不到图片" + imgPath));
			}
		}
		
	}
	
	/**
	 * Same screenshot fallback and failure reporting as callShareToQQ, aimed at QZone; the WeChat
	 * friend, WeChat timeline and share-view methods below differ only in the ShareApi call they
	 * make.
	 */
	public void callShareToQZone(String shareTitle, String shareSummary, String targetUrl, String imgPath) {
		Log.e(LOG_TAG, "YSDKApi shareToQZone invoked");
		if(TextUtils.isEmpty(imgPath)) {
			ShareApi.getInstance().shareToQZone(capForBitmap(), shareTitle, shareSummary, targetUrl);
		}else {
			//使用传入的图片路径分享
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
				if (bitmap == null) throw new FileNotFoundException(imgPath);
				ShareApi.getInstance().shareToQZone(bitmap, shareTitle, shareSummary, targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "找不到图片" + imgPath));
			}
		}
	}
	
	public void callShareToWX(String shareTitle, String shareSummary, String targetUrl, String imgPath) {
		Log.e(LOG_TAG, "YSDKApi shareToWXFriend invoked");
		if(TextUtils.isEmpty(imgPath)) {
			ShareApi.getInstance().shareToWXFriend(capForBitmap(), shareTitle, shareSummary, targetUrl);
		}else {
			//使用传入的图片路径分享
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
				if (bitmap == null) throw new FileNotFoundException(imgPath);
				ShareApi.getInstance().shareToWXFriend(bitmap, shareTitle, shareSummary, targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "找不到图片" + imgPath));
			}
		}
	}
	
	public void callShareToWXTimeLine(String shareTitle, String shareSummary, String targetUrl, String imgPath) {
		Log.e(LOG_TAG, "YSDKApi shareToWXTimeline invoked");
		if(TextUtils.isEmpty(imgPath)) {
			ShareApi.getInstance().shareToWXTimeline(capForBitmap(), shareTitle, shareSummary, targetUrl);
		}else {
			//使用传入的图片路径分享
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
				if (bitmap == null) throw new FileNotFoundException(imgPath);
				ShareApi.getInstance().shareToWXTimeline(bitmap, shareTitle, shareSummary, targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "找不到图片" + imgPath));
			}
		}
	}
	
	/**
	 * This is the entry point TXYSDKSharePlugin.share uses.
	 */
	public void callShowShareView(String shareTitle, String shareSummary, String targetUrl, String imgPath) {
		Log.e(LOG_TAG, "YSDKApi share invoked");
		if(TextUtils.isEmpty(imgPath)) {
			ShareApi.getInstance().share(capForBitmap(), shareTitle, shareSummary, targetUrl);
		}else {
			//使用传入的图片路径分享
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
				if (bitmap == null) throw new FileNotFoundException(imgPath);
				ShareApi.getInstance().share(bitmap, shareTitle, shareSummary, targetUrl);
			} catch (Exception e) {
				e.printStackTrace();
				MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 1, "找不到图片" + imgPath));
			}
		}
	}
	
	public void switchAccount() {
		Log.e(LOG_TAG, "YSDKApi switchUser invoked");
		//调用YSDKApi.switchUser(boolean needShowLoginView)，参数表示是否需要显示应用宝登录框
		YSDKApi.switchUser(true);
	}
}
