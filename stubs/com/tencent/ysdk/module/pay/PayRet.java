// Stand-in for Tencent YSDK (not served by any registry): a billing answer.
package com.tencent.ysdk.module.pay;

public class PayRet {
	public int ret;
	public int flag;
	public int payState;
	public int payChannel;
	public int realSaveNum;
	public String ysdkExtInfo;

	@Override
	public String toString() {
		return "PayRet{ret=" + ret + ",flag=" + flag + ",payState=" + payState + ",realSaveNum=" + realSaveNum
				+ ",ysdkExtInfo=" + ysdkExtInfo + "}";
	}
}
