/*
 * Starts the push service through ServiceManager whenever a broadcast this receiver is registered
 * for arrives.
 */
package com.brinodex.sgmobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
		new ServiceManager(context).startService(StartServiceReceiver.class.getName().replace("StartServiceReceiver","PushService"));
	}
}
