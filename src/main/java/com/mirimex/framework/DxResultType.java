/*
 * Integer codes for the type of a BaseResult, grouped by plugin. General results sit below 1000,
 * and each plugin block starts at its DxConstants PLUGIN_TYPE value times 1000 plus 1 (user 1, pay
 * 2, share 3, push 4, download 6), so TYPE_PAY is 2001.
 */
package com.mirimex.framework;

/** 请求处理结果类型 */
public class DxResultType {
	// /////-- 默认类型 ----- /////
	public static final int TYPE_DEFAULT = 0;
	/**
	 * Codes 1 to 4 are shared by all plugins and carry no plugin prefix.
	 */
	public static final int TYPE_INIT = 1;
	public static final int TYPE_AUTH = 2;
	public static final int TYPE_EXIT = 3;
	public static final int TYPE_PAUSE = 4;

	// /////////////////////////////////////////////////////////////
	// ///////// USER相关
	// /////////////////////////////////////////////////////////////
	public static final int TYPE_LOGIN = 1001; //登录
	public static final int TYPE_LOGOUT = 1002; //登出
	public static final int TYPE_SWITCH_ACCOUNT = 1003; //切换账号
	public static final int TYPE_SUBMIT_USER_DATA = 1004; //提交数据
	public static final int TYPE_SHOW_ACCOUNT_CENTER = 1005; //展示中心界面
	public static final int TYPE_QUERY_USER_INFO = 1006; //查询用户信息
	/**
	 * Codes 1007 to 1009 continue the user block with no gap, so the next user code would be 1010.
	 */
	public static final int TYPE_BACK_ACCOUNT_CENTER = 1007;
	public static final int TYPE_QUERY_ANTIADDICTION = 1008;
	public static final int TYPE_REALNAME_REGISTER = 1009;

	/////////////////////////////////////////////////////////////////
	//////////////支付相关 
	/////////////////////////////////////////////////////////////////	
	public static final int TYPE_PAY = 2001; //支付

	/////////////////////////////////////////////////////////////////
	//////////////分享相关 
	/////////////////////////////////////////////////////////////////	
	public static final int TYPE_SHARE = 3001;// 分享

	/////////////////////////////////////////////////////////////////
	//////////////推送相关 
	/////////////////////////////////////////////////////////////////		
	public static final int TYPE_PUSH = 4001;// 推送
	public static final int TYPE_PUSH_RECEIVE_MESSAGE = 4002;// 接收到推送

	/////////////////////////////////////////////////////////////////
	//////////////下载相关 
	/////////////////////////////////////////////////////////////////	
	public static final int TYPE_DOWNLOAD = 6001; // 下载
}
