/*
 * Analytics calls a plugin takes: level and task start, finish and failure, level-ups, login and
 * logout, purchases, item use, bonuses and payments, each through its own method.
 */
package com.mirimex.framework;

/** 数据统计插件（类型 5） */
public interface IAnalyticsPlugin extends IPlugin {
	void bonus(String gatewayID, int count, double price, int bonusCode);

	void buy(String item, int count, double price);

	void failLevel(String level);

	void failTask(String task);

	void finishLevel(String level);

	void finishTask(String task);

	void levelup(int level);

	void login(String id);

	void logout();

	void pay(double price, int platform);

	void startLevel(String level);

	void startTask(String task, String beginTime);

	void use(String item, int count, double price);
}
