/*
 * Three callbacks an application proxy implements: one takes the base Context, one is a create
 * call, and one takes each configuration change.
 */
package com.mirimex.framework;

import android.content.Context;
import android.content.res.Configuration;

/** Application 代理，类名配置在 meta-data DX_APPLICATION_PROXY_NAME 中 */
public interface DxApplicationListener {
	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration newConfig);
}
