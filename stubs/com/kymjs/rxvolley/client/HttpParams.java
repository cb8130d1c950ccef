// Stand-in for RxVolley (com.kymjs.rxvolley:rxvolley is not served by any registry): a request body.
package com.kymjs.rxvolley.client;

public class HttpParams {
	private String jsonParams;

	/**
	 * Only a JSON body is kept; RxVolley's HttpParams also carries form fields and headers.
	 */
	public void putJsonParams(String json) {
		jsonParams = json;
	}

	public String getJsonParams() {
		return jsonParams;
	}
}
