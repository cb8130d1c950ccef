// Stand-in for HuoSDK (not served by any registry): builds a request from its JSON and an auth key.
package com.game.sdk.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.UUID;

public class HttpParamsBuild {
	private final String authkey = UUID.randomUUID().toString().replace("-", "");
	private final HttpParams httpParams = new HttpParams();

	public HttpParamsBuild(String json) {
		httpParams.putJsonParams(json);
	}

	public String getAuthkey() {
		return authkey;
	}

	public HttpParams getHttpParams() {
		return httpParams;
	}
}
