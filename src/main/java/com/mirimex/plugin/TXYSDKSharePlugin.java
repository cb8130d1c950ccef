/*
 * Turns a framework share request into TXYSDKManager.callShowShareView, mapping content to the
 * summary, extension to the target link and imgPath to the picture; an empty imgPath makes the
 * manager share a screenshot. A null request is reported at once as share result 4.
 */
package com.mirimex.plugin;

import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.ISharePlugin;
import com.mirimex.framework.ShareParams;

import java.lang.reflect.Method;

public class TXYSDKSharePlugin implements ISharePlugin {

	public static final String LOG_TAG = "TXYSDKSharePlugin";
	
	public TXYSDKSharePlugin() {
		Log.e(LOG_TAG, "init invoked");
	}
	
	@Override
	public Object invokeMethod(String methodName, CustomData carry) {
		Log.e(LOG_TAG, "invokeMethod " + methodName);
		Object result = null;
		try {
			// Dispatches the same way as the other plugins: a public method taking one CustomData,
			// or null on any failure.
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
		// Name-only match over all public methods, inherited ones included.
		Method[] methods = this.getClass().getMethods();
		for(int i = 0; i < methods.length; i++) {
			if(methods[i].getName().equals(methodName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void share(ShareParams shareParams) {
		Log.e(LOG_TAG, "share invoked");
		if(shareParams == null) {
			Log.e(LOG_TAG, "shareParams is null");
			MiriMex.getInstance().onBaseResult(new BaseResult(DxConstants.PLUGIN_TYPE_SHARE, DxResultType.TYPE_SHARE, 4, "分享参数错误"));
		}else {
			Log.e(LOG_TAG, shareParams.toString());
			String title = shareParams.getTitle();
			String summary = shareParams.getContent();
			String url = shareParams.getExtension();
			String filePath = shareParams.getImgPath();
			// The share outcome arrives later through the callback that TXYSDKManager.init
			// registers.
			TXYSDKManager.getInstance().callShowShareView(title, summary, url, filePath);
		}
	}
}
