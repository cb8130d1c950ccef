/*
 * Push plugin calls: starting and stopping push, adding and removing an alias and tags, and
 * scheduling a notification from JSON.
 */
package com.mirimex.framework;

/** 推送插件（类型 4） */
public interface IPushPlugin extends IPlugin {
	void addAlias(String alias);

	void addTags(String... tags);

	void removeAlias(String alias);

	void removeTags(String... tags);

	void scheduleNotification(String json);

	void startPush();

	void stopPush();
}
