/*
 * Forwards game analytics events to the analytics plugin found through DxBase: purchases, bonuses,
 * level and task progress, login, logout, payments and item use. getInstance lazily creates one
 * shared instance and runs initPlugin with the analytics type. Every event method first checks
 * isPluginInited, and when no plugin was found the call only logs and returns, so callers need no
 * null check of their own.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IAnalyticsPlugin;

public class DxAnalytics extends DxBase {

	/**
	 * Holds the single analytics wrapper; DxDefault and DxDownload keep their own such fields, so
	 * each plugin type gets its own instance and its own plugin lookup.
	 */
	private static DxAnalytics instance = null;

	/**
	 * The first call resolves the plugin and hands a new result listener to MiriMex. Later calls
	 * reuse that instance and never retry a failed lookup.
	 */
	public static DxAnalytics getInstance() {
		if (instance == null) {
			instance = new DxAnalytics();
			instance.initPlugin(DxConstants.PLUGIN_TYPE_ANALYTICS);
		}
		return instance;
	}

	public void bonus(String gatewayID, int count, double price,
			int bonusCode) {
		// The cast relies on the factory having returned an IAnalyticsPlugin for
		// PLUGIN_TYPE_ANALYTICS; all arguments pass through unchanged.
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).bonus(gatewayID, count, price,
					bonusCode);
		}
	}

	public void buy(String item, int count, double price) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).buy(item, count, price);
		}
	}

	public void failLevel(String level) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).failLevel(level);
		}
	}

	public void failTask(String task) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).failTask(task);
		}
	}

	public void finishLevel(String level) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).finishLevel(level);
		}
	}

	public void finishTask(String task) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).finishTask(task);
		}
	}

	public void levelup(int level) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).levelup(level);
		}
	}

	public void login(String id) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).login(id);
		}
	}

	public void logout() {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).logout();
		}
	}

	public void pay(double price, int platform) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).pay(price, platform);
		}
	}

	public void startLevel(String level) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).startLevel(level);
		}
	}

	/**
	 * beginTime is handed over as the given String, with no parsing or formatting here.
	 */
	public void startTask(String task, String beginTime) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).startTask(task, beginTime);
		}
	}

	public void use(String item, int count, double price) {
		if (isPluginInited()) {
			((IAnalyticsPlugin) plugin).use(item, count, price);
		}
	}

}
