// Stand-in for Tencent YSDK's share service (not served by any registry): no sharing happens;
// each call answers the registered callback at once, onSuccess for a bitmap and onError for none.
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;

import com.tencent.ysdk.module.share.impl.ShareRet;

public class ShareApi {
	private static ShareApi instance;
	private ShareCallBack callBack;

	public static ShareApi getInstance() {
		if (instance == null) {
			instance = new ShareApi();
		}
		return instance;
	}

	public void regShareCallBack(ShareCallBack callBack) {
		this.callBack = callBack;
	}

	private void answer(ShareRet.ShareType type, Bitmap bitmap, String extInfo) {
		ShareRet ret = new ShareRet();
		ret.shareType = type;
		ret.extInfo = extInfo;
		if (callBack == null) {
			return;
		}
		if (bitmap != null) {
			callBack.onSuccess(ret);
		} else {
			ret.retCode = -1;
			ret.retMsg = "no image";
			callBack.onError(ret);
		}
	}

	/**
	 * title and summary are ignored, and targetUrl only comes back as extInfo; YSDK sends them
	 * with the image it shares.
	 */
	public void share(Bitmap bitmap, String title, String summary, String targetUrl) {
		answer(ShareRet.ShareType.Panel, bitmap, targetUrl);
	}

	public void shareToQQFriend(Bitmap bitmap, String title, String summary, String targetUrl) {
		answer(ShareRet.ShareType.QQFriend, bitmap, targetUrl);
	}

	public void shareToQZone(Bitmap bitmap, String title, String summary, String targetUrl) {
		answer(ShareRet.ShareType.QZone, bitmap, targetUrl);
	}

	public void shareToWXFriend(Bitmap bitmap, String title, String summary, String targetUrl) {
		answer(ShareRet.ShareType.WXFriend, bitmap, targetUrl);
	}

	public void shareToWXTimeline(Bitmap bitmap, String title, String summary, String targetUrl) {
		answer(ShareRet.ShareType.WXTimeline, bitmap, targetUrl);
	}
}
