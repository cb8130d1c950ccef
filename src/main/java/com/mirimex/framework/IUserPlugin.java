/*
 * Account calls a user plugin takes, including exit, the account center and extra-data reporting.
 */
package com.mirimex.framework;

/** 用户插件（类型 1） */
public interface IUserPlugin extends IPlugin {
	void exit();

	void login();

	void logout();

	void showAccountCenter();

	void submitExtraData(UserExtraData extraData);

	void switchAccount();
}
