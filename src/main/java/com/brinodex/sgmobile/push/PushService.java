/*
 * An Android service that hosts the push logic. On creation it hands itself to the shared
 * PushManager, which casts it back to call showNotification. Clients that bind get a Messenger
 * whose handler switches the game-on flag, which pauses or resumes pushing. Below Jelly Bean MR2
 * it also tries to run in the foreground with an empty notification.
 */
package com.brinodex.sgmobile.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.brinodex.sgmobile.R;

public class PushService extends Service {
    private static final String TAG = "PushService";
    
    private PushManager mPushManager = null;
    private NotificationManager mNotificationManager = null;
    /**
     * Incremented after each notification, so each one gets its own id counting up from 100 and
     * none replaces another.
     */
    private int mNotificationID = 100;

    /**
     * The intent names the service by the action in Const.SERVICE_NAME.
     */
    public static Intent getIntent() {
        return new Intent( Const.SERVICE_NAME );
    }
    
    /**
     * Any failure here is swallowed, so the service still starts, just not in the foreground.
     */
    private void startForegroundCompat() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Notification nop_notification = new Notification();
                startForeground(1244, nop_notification);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate()");
        super.onCreate();
        
        startForegroundCompat();

        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        mPushManager = PushManager.getInstance();
        // Passing this service as the context is what lets PushManager cast it to PushService when
        // it shows notifications.
        mPushManager.start(this);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // Passing true also removes the foreground notification if one was posted.
        stopForeground(true);

        super.onDestroy();
    }

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "onStart()");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent,Service.START_STICKY,startId);
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Messages whose what is MSG_TYPE_GAME_ON or MSG_TYPE_GAME_OFF set PushManager's game flag;
     * other codes go to the base Handler.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Const.MSG_TYPE_GAME_ON: {
                    Log.i(TAG, "PushService message game on");
                    mPushManager.setGameOn(true);
                    break;
                }
                case Const.MSG_TYPE_GAME_OFF: {
                    Log.i(TAG, "PushService message game off");
                    mPushManager.setGameOn(false);
                    break;
                }
                default:
                    super.handleMessage(msg);
                break;
            }
        }
    }

    /**
     * Built when the service object is created, so its handler uses that thread's looper; onBind
     * returns this Messenger's binder.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public void showNotification(String title, String content) {
        PackageManager pm = this.getPackageManager();
        // Tapping the notification opens this app's own launch activity.
        Intent notificationIntent = pm.getLaunchIntentForPackage(this.getPackageName());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        
        // Honeycomb and later use Notification.Builder with the sound, vibration and light
        // defaults and auto-cancel on tap; older versions use the legacy constructor with
        // setLatestEventInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	Notification n = new Notification.Builder(this)
            .setAutoCancel(true)
				.setTicker(content)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(title)
            .setContentText(content)
            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pi)
            .build();

        	mNotificationManager.notify(mNotificationID, n);
        } else {
        	Notification n = new Notification(R.drawable.icon, content, System.currentTimeMillis()); 
        	n.setLatestEventInfo(this, title, content, pi); 
        	mNotificationManager.notify(mNotificationID, n);
        }
        
        mNotificationID++;
    }
}
