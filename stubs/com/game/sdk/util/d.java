// Stand-in for HuoSDK (not served by any registry): its JSON helper, handing on to Gson.
package com.game.sdk.util;

import com.google.gson.Gson;

public class d {
	private static d instance;
	private final Gson gson = new Gson();

	public static d a() {
		if (instance == null) {
			instance = new d();
		}
		return instance;
	}

	public String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
