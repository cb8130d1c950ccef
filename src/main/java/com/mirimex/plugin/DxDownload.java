/*
 * Lazily created single wrapper that forwards download requests (url plus clean and showNotify
 * flags) to the download plugin, only logging when that plugin is missing.
 */
package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IDownloadPlugin;

public class DxDownload extends DxBase {

	private static DxDownload instance = null;

	public static DxDownload getInstance() {
		if (instance == null) {
			instance = new DxDownload();
			instance.initPlugin(DxConstants.PLUGIN_TYPE_DOWNLOAD);
		}
		return instance;
	}

	public void download(String url, boolean clean, boolean showNotify) {
		if (isPluginInited()) {
			((IDownloadPlugin) plugin).download(url, clean, showNotify);
		}
	}
}
