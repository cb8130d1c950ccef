// Stand-in for Tencent YSDK (not served by any registry): the billing callback.
package com.tencent.ysdk.module.pay;

public interface PayListener {
	void OnPayNotify(PayRet ret);
}
