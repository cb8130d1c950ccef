// Stand-in for HuoSDK (not served by any registry): its constants.
package com.game.sdk;

public class SdkConstant {
	/** The channel mark sent with each request. */
	public static String FROM = "";
}
