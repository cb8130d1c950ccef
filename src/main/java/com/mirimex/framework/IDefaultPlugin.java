/*
 * Default plugin calls: login, logout, account switching, payment and reporting extra user data.
 */
package com.mirimex.framework;

/** 默认插件（类型 0） */
public interface IDefaultPlugin extends IPlugin {
	void login();

	void logout();

	void pay(PayParams payParams);

	void submitExtraData(UserExtraData extraData);

	void switchAccount();
}
