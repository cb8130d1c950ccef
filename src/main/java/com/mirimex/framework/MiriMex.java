/*
 * Process-wide hub through which the application and its activity route lifecycle events to
 * plugins. During attachBaseContext it loads plugin info, SDK params and meta-data through
 * PluginFactory and creates the application listeners named in meta-data; onAppCreate and
 * onAppConfigurationChanged then notify those listeners. init stores the activity and initializes
 * the plugins, and activity lifecycle calls then reach the registered DxActivityCallbacks in
 * registration order. Plugins report outcomes through onBaseResult, and authCheck verifies a token
 * in the background when an auth URL is configured.
 */
package com.mirimex.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mirimex.verify.DxToken;
import com.mirimex.verify.DxVerify;

import java.util.ArrayList;
import java.util.List;

public class MiriMex {
    private static MiriMex instance;

    // Activity
    private Activity         context;
    private Application      application;
    /**
     * Null until an AuthTask finishes; after that it holds whatever DxVerify.auth returned.
     */
    private DxToken          tokenData   = null;
    /**
     * SDK parameters set in onAppAttachBaseContext; the getters below return 0, "" or null while
     * this is unset or a key is missing.
     */
    private CustomData       developInfo;
    private Bundle           metaData;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * runOnMainThread.
     */
    private Handler          mainThreadHandler = new Handler(Looper.getMainLooper());
    private List<BaseResultListener> resultListeners    = new ArrayList<BaseResultListener>();

    private List<DxActivityCallback> activityCallbacks      = new ArrayList<DxActivityCallback>(1);
    private List<DxApplicationListener> applicationListeners = new ArrayList<DxApplicationListener>(2);
    /**
     * Cached agent channel; 0 means none was found yet, so getAgentChannel reads the agent file
     * again on each call until it finds a positive value.
     */
    private int              channel;

    // 自己的实例
    private MiriMex() {
	// Do Nothing
    }
    
    public static MiriMex getInstance() {
	if (instance == null) {
	    instance = new MiriMex();
	}

	return instance;
    }

    /**
     * Builds an application listener from a class name with the public no-argument constructor.
     * Returns null for an empty name or when the class cannot be found or created.
     */
    private DxApplicationListener newApplicationProxyInstance(
	    Application application,
	    String pluginPath) {
	DxApplicationListener listener = null;
	if (pluginPath == null || SDKTools.isNullOrEmpty(pluginPath)) {
	    return null;
	}

	if (pluginPath.startsWith(".")) {
	    pluginPath = DxConstants.DEFAULT_PKG_NAME + pluginPath;
	}
	
	try {
	    listener = (DxApplicationListener) Class.forName(pluginPath).newInstance();
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	} catch (InstantiationException e) {
	    e.printStackTrace();
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	}

	return listener;
    }

    /**
     * Does nothing unless an auth URL is configured; otherwise only params[0] goes to
     * DxVerify.auth on a background thread, and the result is stored in tokenData.
     */
    public void authCheck(String... params) {
	if (!isAuth()) {
	    return ;
	}
	AuthTask task = new AuthTask();
	task.execute(params);
    }

    // 获取属性类
    public int getAgentChannel() {
	if (channel > 0) {
	    return channel;
	}
	String channelStr = SDKTools.getAgentChannel(application,
						     DxConstants.DX_AGENT_NAME);
	if (!TextUtils.isEmpty(channelStr)) {
	    // Agent text such as "12" is parsed and cached as 12; text that is not a number throws
	    // NumberFormatException.
	    channel = Integer.valueOf(channelStr);
	} else {
	    channel = 0;
	}

	return channel;
    }

    /** 游戏ID */
    public int getAppID() {
	// Returns 0 when there are no params or they lack the app ID key.
	return (developInfo != null && developInfo
		.contains(DxConstants.DX_APPID_NAME)) ? developInfo
		.getInteger(DxConstants.DX_APPID_NAME) : 0;
    }

    /** 游戏Key */
    public String getAppKey() {
	return (developInfo != null && developInfo
		.contains(DxConstants.DX_APPKEY_NAME)) ? developInfo
		.getString(DxConstants.DX_APPKEY_NAME) : "";
    }

    public Application getApplication() {
	return application;
    }

    /** 获取验证地址 */
    public String getAuthURL() {
	if (developInfo == null) {
	    return null;
	}

	String url = null;
	if (developInfo != null && developInfo.contains(DxConstants.DX_AUTH_URL_NAME)) {
	    url = developInfo.getString(DxConstants.DX_AUTH_URL_NAME);
	}

	return url;
    }

    public Activity getContext() {
	return context;
    }

    public int getCurrChannel() {
	String currChannelString = SDKTools.getMetaData(context, DxConstants.DX_CHANNEL_NAME);

	// The channel in the activity's meta-data comes first, then the SDK params value, then 0; for
	// example, meta-data "7" gives 7 whatever the params hold.
	return !TextUtils.isEmpty(currChannelString) ? Integer
		.valueOf(currChannelString)
		: (developInfo != null && developInfo
			.contains(DxConstants.DX_CHANNEL_NAME)) ? developInfo
			.getInteger(DxConstants.DX_CHANNEL_NAME) : 0;
    }
    
    public Bundle getMetaData() {
	return metaData;
    }
    
    /** SDK参数列表 */
    public CustomData getSDKParams() {
	return developInfo;
    }

    public String getSDKVersionCode() {
	return developInfo != null
		&& developInfo
			.contains(DxConstants.DX_SDK_VSCODE_NAME) ? developInfo
		.getString(DxConstants.DX_SDK_VSCODE_NAME) : "";
    }

    public DxToken getTokenData() {
	return tokenData;
    }

    // 初始化Activity
    public void init(Activity activity) {
	// Stores the activity that getCurrChannel and the runOnMainThread fallback use, before the
	// plugins are initialized.
	this.context = activity;

	// 初始化插件
	PluginFactory.getInstance().initAllPlugins();
    }

    public boolean isAuth() {
      // Auth is enabled whenever the SDK params contain the auth URL key.
      return getAuthURL() != null;
    }

    // 回调处理
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onActivityResult(requestCode, resultCode, data);
	}
    }

    public void onAppAttachBaseContext(Application app, Context baseContext) {
	// 取得所有的列表
	applicationListeners.clear();

	PluginFactory.getInstance().loadPluginInfo(baseContext);
	developInfo = PluginFactory.getInstance().getSDKParams(baseContext);
	metaData = PluginFactory.getInstance().getMetaData(baseContext);	

	if (metaData.containsKey(DxConstants.DX_APP_PROXY_NAME)) {
	    // The meta-data value is a comma-separated class list: ".A,,com.x.B" yields at most two
	    // listeners, because empty pieces are skipped and classes that fail to load are dropped.
	    String[] proxyName = metaData.getString(DxConstants.DX_APP_PROXY_NAME).split(",");

	    for (String str : proxyName) {
		if (!TextUtils.isEmpty(str)) {
	    	    Log.e("MiriMex", "add a new application listener:" + str);
		    DxApplicationListener listener = newApplicationProxyInstance(app, str);
		    if (listener != null) {
			applicationListeners.add(listener);
		    }
		}
	    }
	}

	// 触发监听
	for (DxApplicationListener listener : applicationListeners) {
	    // Listeners get attachBaseContext only after all of them are created, in the order they
	    // are listed.
	    listener.onProxyAttachBaseContext(baseContext);
	}
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
	for (DxApplicationListener listener : applicationListeners) {
	    listener.onProxyConfigurationChanged(newConfig);
	}
    }

    public void onAppCreate(Application app) {
	// The application reference is set only here, so getApplication returns null before onCreate.
	this.application = app;
	for (DxApplicationListener listener : applicationListeners) {
	    listener.onProxyCreate();
	}
    }

    public void onBackPressed() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onBackPressed();
	}
    }

    public void onBaseResult(BaseResult result) {
	// Results are delivered synchronously on the caller's thread, in registration order.
	for (BaseResultListener listener : resultListeners) {
	    listener.onBaseResult(result);
	}
    }

    public void onConfigurationChanged(Configuration newConfig) {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onConfigurationChanged(newConfig);
	}
    }

    public void onDestroy() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onDestroy();
	}
    }

    public void onNewIntent(Intent intent) {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onNewIntent(intent);
	}
    }

    public void onPause() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onPause();
	}
    }

    public void onRequestPermissionsResult(int requestCode,
	    String[] permissions, int[] grantResults) {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
    }

    public void onRestart() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onRestart();
	}
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onRestoreInstanceState(savedInstanceState);
	}
    }

    public void onResume() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onResume();
	}
    }

    public void onSaveInstanceState(Bundle outState) {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onSaveInstanceState(outState);
	}
    }

    public void onStart() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onStart();
	}
    }

    public void onStop() {
	if(activityCallbacks == null) return;
	for (DxActivityCallback cb : activityCallbacks) {
	    cb.onStop();
	}
    }

    /**
     * Posts to the main-looper handler; the activity's runOnUiThread path applies only when no
     * handler exists.
     */
    public void runOnMainThread(Runnable runnable) {
	if(mainThreadHandler != null) {
	    mainThreadHandler.post(runnable);
	    return;
	}
	if(context != null) {
	    context.runOnUiThread(runnable);
	}
    }

    public void setActivityCallback(DxActivityCallback cb) {
	// Ignores null and any callback already registered, so registering twice does not deliver each
	// event twice.
	if (!activityCallbacks.contains(cb) && cb != null) {
	    activityCallbacks.add(cb);
	}
    }

    public void setBaseResultListener(BaseResultListener listener) {
	// Uses the same null and duplicate rule as setActivityCallback; MiriMex offers no way to
	// remove a listener.
	if (!resultListeners.contains(listener) && listener != null) {
	    resultListeners.add(listener);
	}
    }

    // 异步鉴权
    class AuthTask extends AsyncTask<String, Void, DxToken> {

	@Override
	protected DxToken doInBackground(String... params) {

	    return DxVerify.auth(params[0]);
	}

	@Override
	protected void onPostExecute(DxToken result) {
	    // Runs on the main thread after doInBackground, so tokenData is written there; a failed
	    // result is stored as well.
	    tokenData = result;
	    if (!result.isSuc()) {
		// 鉴权失败
	    }
	}
    }
}
