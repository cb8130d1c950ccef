package com.mirimex.framework;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** 代理Application生命周期 */
public class DxApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		// super runs first so the base context is in place. MiriMex builds the listener list here,
		// and onCreate and onConfigurationChanged later walk that list.
		super.attachBaseContext(base);
		MiriMex.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MiriMex.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MiriMex.getInstance().onAppCreate(this);
	}
}
