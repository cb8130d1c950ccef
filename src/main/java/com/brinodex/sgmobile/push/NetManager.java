/*
 * Process-wide holder of the ConnectivityManager: init must run once with a Context before
 * isNetworkConnected, which reports true only when an active network exists and is connected.
 */
package com.brinodex.sgmobile.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetManager {
    private static final NetManager INSTANCE = new NetManager();

    private ConnectivityManager mConnectivityManager = null;

    private NetManager() {
    }

    public static NetManager instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
