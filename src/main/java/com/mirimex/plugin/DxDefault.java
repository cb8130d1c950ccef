/*
 * Wraps the default plugin in a lazily created single instance and forwards account and payment
 * calls: login, logout, switchAccount, pay with PayParams, and submitting a UserExtraData
 * snapshot. Each call is skipped, with only a log line, when no plugin was found for
 * PLUGIN_TYPE_DEFAULT.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IDefaultPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;

public class DxDefault extends DxBase {

	private static DxDefault instance = null;

	public static DxDefault getInstance() {
		if (instance == null) {
			instance = new DxDefault();
			instance.initPlugin(DxConstants.PLUGIN_TYPE_DEFAULT);
		}
		return instance;
	}

	public void login() {
		if (isPluginInited()) {
			((IDefaultPlugin) plugin).login();
		}
	}

	public void logout() {
		if (isPluginInited()) {
			((IDefaultPlugin) plugin).logout();
		}
	}

	public void pay(PayParams payParams) {
		if (isPluginInited()) {
			((IDefaultPlugin) plugin).pay(payParams);
		}
	}

	public void submitExtraData(UserExtraData extraData) {
		if (isPluginInited()) {
			((IDefaultPlugin) plugin).submitExtraData(extraData);
		}
	}

	public void switchAccount() {
		if (isPluginInited()) {
			((IDefaultPlugin) plugin).switchAccount();
		}
	}

}
