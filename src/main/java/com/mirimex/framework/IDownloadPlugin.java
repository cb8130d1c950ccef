/*
 * One call that downloads from a URL, with flags named clean and showNotify.
 */
package com.mirimex.framework;

/** 下载插件（类型 6） */
public interface IDownloadPlugin extends IPlugin {
	void download(String url, boolean clean, boolean showNotify);
}
