package com.mirimex.framework;

/** SDK相关的常量部分 */
public class DxConstants {

	/**
	 * Prefix for plugin class names that start with ".", so ".Foo" resolves to
	 * "com.mirimex.plugin.Foo".
	 */
	public static final String DEFAULT_PKG_NAME = "com.mirimex.plugin";

	/**
	 * Keys looked up in the SDK parameters, metadata or agent file.
	 */
	public static final String DX_AGENT_NAME = "DX_AGENT"; // 代理商文件名
	public static final String DX_APP_PROXY_NAME = "DX_APPLICATION_PROXY_NAME"; // Application代理列表
	public static final String DX_APPID_NAME = "DX_APPID"; // 游戏ID
	public static final String DX_APPKEY_NAME = "DX_APPKEY"; // 游戏key
	public static final String DX_AUTH_URL_NAME = "DX_AUTH_URL"; // 验证地址
	public static final String DX_CHANNEL_NAME = "DX_CHANNEL"; // 渠道号
	public static final String DX_SDK_VSCODE_NAME = "DX_SDK_VERSION_CODE"; // SDK版本号
	/**
	 * Plugin type numbers match the thousands digit of DxResultType codes, so PAY is 2 and
	 * TYPE_PAY is 2001.
	 */
	public static final int PLUGIN_TYPE_ANALYTICS = 5; // 数据统计
	public static final int PLUGIN_TYPE_DEFAULT = 0;
	public static final int PLUGIN_TYPE_DOWNLOAD = 6;

	public static final int PLUGIN_TYPE_NONE = -1;

	public static final int PLUGIN_TYPE_PAY = 2;

	public static final int PLUGIN_TYPE_PUSH = 4; // 推送

	/** 分享插件 */
	public static final int PLUGIN_TYPE_SHARE = 3;
	/** 用户类型插件 */
	public static final int PLUGIN_TYPE_USER = 1;
}
