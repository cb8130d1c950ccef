// Stand-in for RxVolley (com.kymjs.rxvolley:rxvolley is not served by any registry). The only
// server its callers reach is the HuoSDK server, so post hands the JSON body to that server's
// in-process stand-in and answers the callback at once on the calling thread.
package com.kymjs.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import standin.HuoSdkServer;

public class RxVolley {
	public static void post(String url, HttpParams params, HttpCallback callback) {
		String reply = HuoSdkServer.getInstance().handle(url, params.getJsonParams());
		if (reply == null) {
			callback.onFailure(404, "not found: " + url);
		} else {
			callback.onSuccess(reply);
		}
	}
}
