/*
 * Shared base for the plugin wrappers: initPlugin looks up the plugin for one type and registers a
 * result callback with MiriMex, after which subclass calls reach the plugin only when
 * isPluginInited finds it. Results are filtered by plugin type and passed to whatever
 * MiriMexListener is set at that moment.
 */
package com.mirimex.plugin;

import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.BaseResultListener;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.MiriMexListener;
import com.mirimex.framework.IPlugin;
import com.mirimex.framework.PluginFactory;

public class DxBase {

	/**
	 * Stays PLUGIN_TYPE_NONE until initPlugin runs; both the result filter and the error log read
	 * it.
	 */
	protected int pluginType = DxConstants.PLUGIN_TYPE_NONE;
	protected IPlugin plugin = null;
	private MiriMexListener listener = null;

	protected DxBase() {

	}

	protected void initPlugin(int pluginType) {
		this.pluginType = pluginType;
		plugin = PluginFactory.getInstance().getPlugin(pluginType);
		MiriMex.getInstance().setBaseResultListener(
				new BaseResultListener() {

					@Override
					public void onBaseResult(BaseResult result) {
						// Reads listener when each result arrives, so setListener may be called
						// before or after initPlugin; results for other plugin types, or arriving
						// while no listener is set, are dropped.
						if (listener != null && result != null
								&& result.getPlug() == DxBase.this.pluginType) {
							listener.onResult(result.getType(), result.getCode(),
									result.getMsg(), result.getData());
						}
					}
				});
	}

	public Object invokeMethod(String method) {
		Object result = null;
		if (isPluginInited()) {
			Log.e("MiriMex", "invokeMethod: " + method);
			// The one-argument form passes null as the CustomData.
			result = plugin.invokeMethod(method, null);
		}
		return result;
	}

	public Object invokeMethod(String method, CustomData data) {
		Object result = null;
		if (isPluginInited()) {
			Log.e("MiriMex", "invokeMethod: " + method);
			result = plugin.invokeMethod(method, data);
		}
		return result;
	}

	protected boolean isPluginInited() {
		if (plugin == null) {
			Log.e("MiriMex", "The plugin is not support or not init: "
					+ pluginType);
			return false;
		}
		return true;
	}

	public boolean isSupportMethod(String method) {
		if (isPluginInited()) {
			return plugin.isSupportMethod(method);
		}
		return false;
	}

	public void setListener(MiriMexListener listener) {
		this.listener = listener;
	}

}
