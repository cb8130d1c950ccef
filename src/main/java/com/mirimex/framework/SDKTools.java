/*
 * Static helpers: a null-or-empty string test, a meta-data lookup that turns any stored value into
 * text, and a reader for a text file in assets.
 */
package com.mirimex.framework;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** SDK 工具方法 */
public class SDKTools {

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** meta-data 中 key 的文本值（aapt 把数字存为 int），没有时返回 null */
	public static String getMetaData(Context context, String key) {
		Object value = PluginFactory.getInstance().getMetaData(context).get(key);
		// A stored Integer 10001, for example, comes back as "10001".
		return value != null ? value.toString() : null;
	}

	/** assets 中代理商文件的内容（去掉首尾空白），没有该文件时返回 null */
	public static String getAgentChannel(Context context, String fileName) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
			try {
				StringBuilder text = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are rejoined with newlines and the trim drops the last one, so an
					// empty file gives an empty string.
					text.append(line).append('\n');
				}
				return text.toString().trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// Any read error also gives null, not only a missing file.
			return null;
		}
	}
}
