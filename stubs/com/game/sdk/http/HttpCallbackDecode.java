// Stand-in for HuoSDK (not served by any registry): decodes a server reply
// {"code": 200, "msg": ..., "data": {...}} into the type argument with Gson; any other code is a
// failure. It shows no dialog or toast.
package com.game.sdk.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallbackDecode<T> extends HttpCallback {
	private final Context context;
	private final String authkey;
	private boolean showTs = true;
	private boolean loadingCancel = true;
	private boolean showLoading = true;

	public HttpCallbackDecode(Context context, String authkey) {
		this.context = context;
		this.authkey = authkey;
	}

	public abstract void onDataSuccess(T data);

	public void onFailure(String errorNo, String strMsg) {
		Log.e("HttpCallbackDecode", "failure " + errorNo + ": " + strMsg);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		onFailure(String.valueOf(errorNo), strMsg);
	}

	@Override
	public void onSuccess(String t) {
		Gson gson = new Gson();
		JsonObject reply = gson.fromJson(t, JsonObject.class);
		int code = reply.get("code").getAsInt();
		if (code != 200) {
			onFailure(String.valueOf(code), reply.get("msg").getAsString());
			return;
		}
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		T data = reply.has("data") ? gson.<T>fromJson(reply.get("data"), type) : null;
		onDataSuccess(data);
	}

	public void setShowTs(boolean showTs) {
		this.showTs = showTs;
	}

	public void setLoadingCancel(boolean loadingCancel) {
		this.loadingCancel = loadingCancel;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
}
