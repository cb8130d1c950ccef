// Stand-in for HuoSDK (not served by any registry): the HuoSDK server's URLs.
package com.game.sdk.http;

public class a {
	private static final String BASE = "http://huosdk.example/api/v7/";

	/** Third-party login. */
	public static String t() {
		return BASE + "user/thirdlogin";
	}

	/** Order. */
	public static String u() {
		return BASE + "pay/order";
	}

	/** Order query. */
	public static String v() {
		return BASE + "pay/query";
	}
}
