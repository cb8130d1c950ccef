/*
 * Lazily creates one pay module that loads the configured pay plugin on first use. pay goes to
 * that plugin when it was initialized and to DxDefault otherwise.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IPayPlugin;
import com.mirimex.framework.PayParams;

/**
 * 封装后的支付类，内部可以封装，根据配置来加载对应插件
 */
public class DxPay extends DxBase {

	/**
	 * 静态实例对象
	 */
	private static DxPay instance = null;

	/**
	 * 获取支付模块的相关操作
	 * 
	 * @return 实例对象
	 */
	public static DxPay getInstance() {
		if (null == instance) {
			instance = new DxPay();

			// 默认会进行初始化
			instance.initPlugin(DxConstants.PLUGIN_TYPE_PAY);
		}
		return instance;
	}

	public void pay(PayParams params) {
		if (isPluginInited()) {
			((IPayPlugin) plugin).pay(params);
		} else {

			DxDefault.getInstance().pay(params);
		}
	}
}
