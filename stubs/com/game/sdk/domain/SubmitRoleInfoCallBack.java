// Stand-in for HuoSDK (not served by any registry): the role submission callback.
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
	void submitSuccess();

	void submitFail(String msg);
}
