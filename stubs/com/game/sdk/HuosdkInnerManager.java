// Stand-in for HuoSDK (not served by any registry): keeps the login listener.
package com.game.sdk;

import com.game.sdk.listener.OnLoginListener;

public class HuosdkInnerManager {
	private static HuosdkInnerManager instance;
	OnLoginListener loginListener;

	public static HuosdkInnerManager getInstance() {
		if (instance == null) {
			instance = new HuosdkInnerManager();
		}
		return instance;
	}

	/** The login listener given to HuosdkManager.addLoginListener. */
	public OnLoginListener k() {
		return loginListener;
	}
}
