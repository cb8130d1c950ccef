// Stand-in for HuoSDK (not served by any registry): keeps the signed-in user's token.
package com.game.sdk.a;

public class b {
	private static String userToken;

	public static void a(String token) {
		userToken = token;
	}
}
