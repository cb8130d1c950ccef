// Stand-in for the app store's licence check API (not served by any registry).
package com.tencent.qqdownloader.pay.api;

public interface IQQDownloaderApi {
	interface AuthListener {
		void onAuthSuceed();

		void onAuthFailed(int ret);
	}

	void auth(AuthListener listener);
}
