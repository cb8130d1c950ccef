/*
 * On any broadcast it receives, it starts the push service by its action name, but only when
 * NetManager reports a network connection.
 */
package com.brinodex.sgmobile.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NetManager.instance().init(context);
        if(NetManager.instance().isNetworkConnected())
        {
    		ServiceManager sm = new ServiceManager( context );
    		sm.startService( Const.SERVICE_NAME );
        }
	}
}
