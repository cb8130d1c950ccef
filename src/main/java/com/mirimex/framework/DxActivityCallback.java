package com.mirimex.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** 对应Activity生命周期中的接口定义类 */
public abstract class DxActivityCallback {
	/**
	 * MiriMex forwards the host activity's lifecycle calls here in registration order. Abstract
	 * hooks must be implemented; the rest default to doing nothing.
	 */
	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	public void onBackPressed() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public abstract void onDestroy();

	public abstract void onNewIntent(Intent intent);

	public abstract void onPause();

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
	}

	public abstract void onRestart();

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public abstract void onResume();

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public abstract void onStop();
}
