/*
 * Lazily creates one user module that loads the user plugin on first use and forwards account
 * calls to it. login, logout, submitExtraData and switchAccount fall back to DxDefault when no
 * plugin was initialized; exit and showAccountCenter then do nothing.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IUserPlugin;
import com.mirimex.framework.UserExtraData;

/**
 * 封装后的用户类，内部可以封装，根据配置来加载对应插件
 */
public class DxUser extends DxBase {

	/**
	 * 静态实例对象
	 */
	private static DxUser instance = null;

	/**
	 * 获取用户模块的相关操作
	 * 
	 * @return 实例对象
	 */
	public static DxUser getInstance() {
		if (null == instance) {
			instance = new DxUser();

			// 默认会进行初始化
			instance.initPlugin(DxConstants.PLUGIN_TYPE_USER);
		}
		return instance;
	}

	/**
	 * 弹出退出界面
	 */
	public void exit() {
		// There is no default fallback, so without a user plugin no exit screen is shown and no
		// result is reported.
		if (isPluginInited()) {
			((IUserPlugin) plugin).exit();
		}
	}

	/**
	 * 登录
	 */
	public void login() {
		if (isPluginInited()) {
			((IUserPlugin) plugin).login();
		} else {

			DxDefault.getInstance().login();
		}
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		if (isPluginInited()) {
			((IUserPlugin) plugin).logout();
		} else {

			DxDefault.getInstance().logout();
		}
	}

	/**
	 * 显示账号中心
	 */
	public void showAccountCenter() {
		if (isPluginInited()) {
			((IUserPlugin) plugin).showAccountCenter();
		}
	}

	/**
	 * 提交扩展数据
	 * 
	 * @param data
	 */
	public void submitExtraData(UserExtraData data) {
		if (isPluginInited()) {
			((IUserPlugin) plugin).submitExtraData(data);
		} else {

			DxDefault.getInstance().submitExtraData(data);
		}
	}

	/**
	 * 切换账号
	 */
	public void switchAccount() {
		if (isPluginInited()) {
			((IUserPlugin) plugin).switchAccount();
		} else {

			DxDefault.getInstance().switchAccount();
		}
	}
}
