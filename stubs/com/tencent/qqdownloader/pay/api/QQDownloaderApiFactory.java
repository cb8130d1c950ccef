// Stand-in for the app store's licence check (not served by any registry). There is no licence
// server here: auth always refuses.
package com.tencent.qqdownloader.pay.api;

import android.app.Activity;

public class QQDownloaderApiFactory {
	public static IQQDownloaderApi createApi(Activity activity) {
		return new IQQDownloaderApi() {
			@Override
			public void auth(AuthListener listener) {
				listener.onAuthFailed(-1);
			}
		};
	}
}
