/*
 * Starts the game: onCreate initialises MiriMex with this activity, then starts the push service
 * and binds to it. Every lifecycle, result, intent, configuration, permission and state callback
 * is passed on to the MiriMex singleton. Callbacks that enter a state call super first and MiriMex
 * after, while pause, stop, destroy and back reach MiriMex before super. The binding yields a
 * Messenger that stays null until the service connects. Through it the service gets GAME_ON on
 * each resume and GAME_OFF on each pause, so it knows when the game is in front.
 */
package com.brinodex.sgmobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.brinodex.sgmobile.push.Const;
import com.brinodex.sgmobile.push.PushService;
import com.brinodex.sgmobile.push.ServiceManager;
import com.mirimex.framework.MiriMex;

/**
 * The game's start: sets MiriMex and its plugins going, relays the lifecycle to MiriMex, starts the
 * push service and tells it when the game is on or off.
 */
public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    /**
     * Messenger to the bound push service; it is null before the first connection and after a
     * disconnect, and while null every message is dropped rather than queued.
     */
    private Messenger mPushService = null;

    private final ServiceConnection mPushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves the field null, so sendToPushService keeps doing nothing.
            mPushService = service != null ? new Messenger(service) : null;
            // the connection arrives after onResume at start, so tell the service here too
            if (isResumed()) {
                sendToPushService(Const.MSG_TYPE_GAME_ON);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPushService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MiriMex is initialised before anything else, so it is ready when onStart is relayed to
        // it.
        MiriMex.getInstance().init(this);

        new ServiceManager(this).startService(Const.SERVICE_NAME);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback fills
        // mPushService later, on the main thread.
        bindService(new Intent(this, PushService.class), mPushConnection, BIND_AUTO_CREATE);
    }

    private void sendToPushService(int what) {
        if (mPushService == null) {
            return;
        }
        try {
            // The message carries only the what code, with no data and no reply Messenger.
            mPushService.send(Message.obtain(null, what));
        } catch (RemoteException e) {
            // A failed send is logged and dropped, and the game keeps running.
            Log.e(TAG, "push service message failed", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MiriMex.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MiriMex.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MiriMex.getInstance().onResume();
        sendToPushService(Const.MSG_TYPE_GAME_ON);
    }

    @Override
    protected void onPause() {
        // GAME_OFF goes out before MiriMex and the framework pause, while the connection is still
        // held.
        sendToPushService(Const.MSG_TYPE_GAME_OFF);
        MiriMex.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        MiriMex.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the bind in onCreate; a started service keeps running after it is
        // unbound.
        unbindService(mPushConnection);
        MiriMex.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MiriMex.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MiriMex.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MiriMex.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // MiriMex sees the back press before super, whose default behaviour finishes the activity.
        MiriMex.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MiriMex.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MiriMex.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MiriMex.getInstance().onRestoreInstanceState(savedInstanceState);
    }
}
