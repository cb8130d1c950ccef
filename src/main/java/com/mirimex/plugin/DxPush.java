/*
 * Lazily creates one push module that loads the push plugin on first use. Each method forwards to
 * that plugin only when it was initialized; otherwise the call does nothing, since push has no
 * default fallback.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IPushPlugin;

/**
 * 封装后的推送类，内部可以封装，根据配置来加载对应插件
 */
public class DxPush extends DxBase {

	/**
	 * 静态实例对象
	 */
	private static DxPush instance = null;

	/**
	 * 获取推送模块的相关操作
	 * 
	 * @return 实例对象
	 */
	public static DxPush getInstance() {
		if (null == instance) {
			// The instance is assigned before initPlugin runs, so a nested getInstance call during
			// initialization gets this same object.
			instance = new DxPush();

			// 默认会进行初始化
			instance.initPlugin(DxConstants.PLUGIN_TYPE_PUSH);
		}
		return instance;
	}

	public void addAlias(String alias) {
		if (isPluginInited()) {
			((IPushPlugin) plugin).addAlias(alias);
		}
	}

	public void addTags(String... tags) {
		if (isPluginInited()) {
			((IPushPlugin) plugin).addTags(tags);
		}
	}

	public void removeAlias(String alias) {
		if (isPluginInited()) {
			((IPushPlugin) plugin).removeAlias(alias);
		}
	}

	public void removeTags(String... tags) {
		if (isPluginInited()) {
			((IPushPlugin) plugin).removeTags(tags);
		}
	}

	public void scheduleNotification(String json) {
		if (isPluginInited()) {
			((IPushPlugin) plugin).scheduleNotification(json);
		}
	}

	public void startPush() {
		if (isPluginInited()) {
			((IPushPlugin) plugin).startPush();
		}
	}

	public void stopPush() {
		if (isPluginInited()) {
			((IPushPlugin) plugin).stopPush();
		}
	}
}
