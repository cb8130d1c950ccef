/*
 * Wraps a Context to start, stop and check the push service. The no-argument start and stop use
 * the intent from PushService.getIntent, limited to this app's package, while startService(String)
 * starts PushService by its class. isServiceRunning compares a full class name against the running
 * services that the ActivityManager reports.
 */
package com.brinodex.sgmobile.push;

import java.util.List;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public final class ServiceManager {

	private Context context;

	public ServiceManager(Context context) {
		this.context = context;
	}

	public boolean isServiceRunning(String className) {
		boolean isRunning = false;

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service the system will report.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

		if (!(serviceList.size() > 0)) {
			return false;
		}

		for (int i = 0; i < serviceList.size(); i++) {
			if (className.equals(serviceList.get(i).service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public void startService() {
		Intent intent = PushService.getIntent();
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

	public void startService(String className) {
		Intent intent = new Intent(context, PushService.class);
		context.startService(intent);
	}

	public void stopService() {
		Intent intent = PushService.getIntent();
		intent.setPackage(context.getPackageName());
		context.stopService(intent);
	}
}
