// Stand-in for Tencent YSDK (not served by any registry): a share answer.
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
	/** Where a share goes. */
	public enum ShareType {
		Panel, QQFriend, QZone, WXFriend, WXTimeline
	}

	public ShareType shareType;
	public int retCode;
	public String retMsg;
	public String extInfo;
}
