// Stand-in for Tencent YSDK (not served by any registry): a wake-up notice.
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;

	@Override
	public String toString() {
		return "WakeupRet{flag=" + flag + "}";
	}
}
