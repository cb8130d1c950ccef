// Stand-in for HuoSDK (not served by any registry): a callback.
package com.game.sdk.listener;

public interface OnInitSdkListener {
	void initSuccess(String code, String msg);

	void initError(String errorcode, String errormsg);
}
