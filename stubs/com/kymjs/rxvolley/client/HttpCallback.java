// Stand-in for RxVolley (com.kymjs.rxvolley:rxvolley is not served by any registry): a reply callback.
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {
	public void onSuccess(String t) {
	}

	public void onFailure(int errorNo, String strMsg) {
	}
}
