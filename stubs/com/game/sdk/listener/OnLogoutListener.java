// Stand-in for HuoSDK (not served by any registry): a callback.
package com.game.sdk.listener;

public interface OnLogoutListener {
	void logoutSuccess(int kind, String userid, String msg);

	void logoutError(int kind, String userid, String msg);
}
