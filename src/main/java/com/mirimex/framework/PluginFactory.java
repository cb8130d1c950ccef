/*
 * Loads configuration from assets and builds plugins on demand. loadPluginInfo fills a
 * type-to-class map from the plugin list, getPlugin creates and caches one instance per type by
 * reflection, and initAllPlugins walks the types in ascending order. loadPluginInfo must run
 * before getPlugin or isLoadedPlugin, which otherwise see no types. SDK parameters and manifest
 * meta-data are read fresh on each call.
 */
package com.mirimex.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Reads the plugin list and the SDK parameters from assets and creates each configured plugin once.
 */
public class PluginFactory {

	/** 插件列表：插件类型 = 类名，"." 开头时补上 DxConstants.DEFAULT_PKG_NAME */
	public static final String PLUGIN_CONFIG_FILE = "dx_plugins.properties";
	/** SDK 参数 */
	public static final String SDK_PARAMS_FILE = "dx_sdk_params.properties";

	private static PluginFactory instance;

	/**
	 * Keyed by Integer in a TreeMap, so types iterate in numeric order: keys 10, 2 and 0 come out
	 * as 0, 2, 10.
	 */
	private Map<Integer, String> pluginNames = new TreeMap<Integer, String>();
	private Map<Integer, IPlugin> plugins = new HashMap<Integer, IPlugin>();

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * A missing or unreadable file only prints the trace and yields an empty map; values are
	 * trimmed here, keys are not.
	 */
	private Map<String, String> loadProperties(Context context, String fileName) {
		Properties props = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		for (String key : props.stringPropertyNames()) {
			map.put(key, props.getProperty(key).trim());
		}
		return map;
	}

	public void loadPluginInfo(Context context) {
		pluginNames.clear();
		for (Map.Entry<String, String> entry : loadProperties(context, PLUGIN_CONFIG_FILE).entrySet()) {
			String className = entry.getValue();
			if (className.startsWith(".")) {
				className = DxConstants.DEFAULT_PKG_NAME + className;
			}
			// Keys are trimmed here; a key that is not an integer throws NumberFormatException out
			// of this method.
			pluginNames.put(Integer.valueOf(entry.getKey().trim()), className);
		}
	}

	public CustomData getSDKParams(Context context) {
		return new CustomData(loadProperties(context, SDK_PARAMS_FILE));
	}

	/** Application 的 meta-data，没有时为空 Bundle */
	public Bundle getMetaData(Context context) {
		Bundle metaData = null;
		try {
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData != null ? metaData : new Bundle();
	}

	/** 返回该类型的插件，首次调用时创建；未配置或无法创建时返回 null */
	public IPlugin getPlugin(int type) {
		IPlugin plugin = plugins.get(type);
		String className = pluginNames.get(type);
		// Only a successful creation is cached, so after a failure each call tries the class
		// again.
		if (plugin == null && className != null) {
			try {
				// The class needs a public no-argument constructor and must implement IPlugin; any
				// failure prints the trace and null is returned.
				plugin = (IPlugin) Class.forName(className).newInstance();
				plugins.put(type, plugin);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return plugin;
	}

	/** 按类型顺序创建所有配置的插件 */
	public void initAllPlugins() {
		for (Integer type : pluginNames.keySet()) {
			getPlugin(type);
		}
	}

	/**
	 * Checks only the configured list, so it is true even when creating the plugin failed.
	 */
	public boolean isLoadedPlugin(int type) {
		return pluginNames.containsKey(type);
	}
}
