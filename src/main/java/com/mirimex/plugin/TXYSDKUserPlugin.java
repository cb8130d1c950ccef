/*
 * Routes framework user actions to TXYSDKManager: login, logout and account switching go straight
 * through, exit and the account center only log, and extra data goes to DxDefault only when the
 * default plugin is loaded. This constructor is where TXYSDKManager.init is called, and the
 * manager's activity-based calls need init to have run.
 */
package com.mirimex.plugin;

import android.util.Log;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.IUserPlugin;
import com.mirimex.framework.PluginFactory;
import com.mirimex.framework.UserExtraData;

import java.lang.reflect.Method;

public class TXYSDKUserPlugin implements IUserPlugin {

	public static final String LOG_TAG = "TXYSDKUserPlugin";
	
	public TXYSDKUserPlugin() {
		Log.e(LOG_TAG, "init invoked");
		TXYSDKManager.getInstance().init(MiriMex.getInstance().getContext());
	}

	@Override
	public void exit() {
		Log.e(LOG_TAG, "exit not support");
	}
	
	@Override
	public Object invokeMethod(String methodName, CustomData carry) {
		Log.e(LOG_TAG, "invokeMethod " + methodName);
		Object result = null;
		try {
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
		Method[] methods = this.getClass().getMethods();
		for(int i = 0; i < methods.length; i++) {
			if(methods[i].getName().equals(methodName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void login() {
		Log.e(LOG_TAG, "login invoked");
		//显示登录页面
		TXYSDKManager.getInstance().login(true);
	}

	@Override
	public void logout() {
		Log.e(LOG_TAG, "logout invoked");
		//注销方法
		TXYSDKManager.getInstance().logout();
	}

	@Override
	public void showAccountCenter() {
		Log.e(LOG_TAG, "showAccountCenter invoked");
		//没有相对应的设置界面
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		Log.e(LOG_TAG, "submitExtraData invoked");
		// When the default plugin is not loaded, the extra data is dropped.
		if(PluginFactory.getInstance().isLoadedPlugin(DxConstants.PLUGIN_TYPE_DEFAULT)) {
			DxDefault.getInstance().submitExtraData(extraData);
		}
	}

	@Override
	public void switchAccount() {
		Log.e(LOG_TAG, "switchAccount invoked");
		//切换账号
		TXYSDKManager.getInstance().switchAccount();
	}
}
