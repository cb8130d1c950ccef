/*
 * Drives pushing for one user. It reads a uid and version from a local info file, polls a settings
 * endpoint and a notice endpoint over HTTP at throttled intervals, and takes one-shot client
 * notifications from a local file. Due notifications are shown through the PushService that
 * started it, and any type that has reached its daily cap is skipped. start must run first,
 * because it sets the context that every file call and the PushService cast need and it creates
 * both lists. An empty uid, the game-on flag or a stop flag from the settings makes the updates
 * and doPush return early.
 */
package com.brinodex.sgmobile.push;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushManager {
    /**
     * Entry in either list; time is in seconds since the epoch and is compared against the current
     * milliseconds divided by 1000.
     */
    public class Notification {
        int type;
        int time;   // utc
        public String title;
        public String content;
    }
    
    final static String TAG = "PushManager";
    final static String FILE_STAT = "push.stat";
    final static String FILE_PUSH = "push.client";
    final static String FILE_INFO = "push.info";
    
    private static final PushManager INSTANCE = new PushManager();

    private Context      mContext = null;
    private PushThread    mThread = null;
    
    private String          mUrlSetting = "http://push.example:9090/cgi/noticeConfig";
    private String          mUrlSettingTest = "http://203.0.113.10:9090/cgi/noticeConfig";
    /**
     * Seconds between settings downloads, which the config may replace; the last-update time of 0
     * lets the first call fetch at once.
     */
    private int            mIntervalSetting = 60;      // s
    private long            mLastTimeUpdateSetting = 0;       // ms
    
    private String           mUrlRemote = "http://push.example:9090/cgi/notice";
    private String           mUrlRemoteTest = "http://203.0.113.10:9090/cgi/notice";
    private int              mIntervalRemote = 60;      // s
    private long             mLastTimeUpdateRemote = 0;       // ms
    
    /**
     * Only handed out through getCheckInterval; the settings may replace it.
     */
    private int              mIntervalCheck = 60;        // s
    /**
     * Width in seconds of the window after its time in which a client notification may fire.
     */
    private int              mTimeFix = 60;                 // s
    
    /**
     * Set from the config's stop field; while true, doPush fetches and shows nothing.
     */
    private boolean           mStop = false;
    private boolean           mGameOn = false; 
    private String              mUid = "";
    private String              mVersion = "1.0";
    
    /**
     * Both lists are created in start, and doPush removes entries as it handles them.
     */
    private Vector<Notification> mClientNotifications = null;
    private Vector<Notification> mRemoteNotifications = null;
    
    private PushManager() {
    }
    
    public static PushManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * The thread is created only once, so a second call replaces the context and empties both
     * lists while the running thread keeps going.
     */
    public void start(Context context) {
        Log.i(TAG, "PushManager start");
        
        mContext = context;
        mClientNotifications = new Vector<Notification>();
        mRemoteNotifications = new Vector<Notification>();
        
        if (mThread == null) {
            mThread = new PushThread();
            mThread.start();
        }
    }
    
    public void doPush() {
        Log.i(TAG, "PushManager doPush");
        
        if (mStop || mGameOn || isUserOff()) {
            return;
        }
        
        updateClientNotifications();
        updateRemoteNotifications();
        
        Notification n;
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        int diffTime;
        
        // Walks from the end so that remove(i) never shifts an index not yet visited. With
        // mTimeFix 60 and a current time of 1000, an entry at 950 fires (diff 50) and one at 1010
        // waits (diff -10). One at 930 (diff 70) is never shown and stays until a new file
        // rebuilds the list.
        for(int i = mClientNotifications.size()-1; i>=0; i--) {
            n = mClientNotifications.get(i);
            diffTime = nowTime - n.time;
            
            // client notifications fire only within mTimeFix seconds after their time
            if (diffTime >= 0 && diffTime < mTimeFix) {
                Log.i(TAG, "Client: "+n.type+"|"+n.time+"|"+n.title+"|"+n.content);
                if (!isLimit(n.type)) {
                    ((PushService) mContext).showNotification(n.title, n.content);
                    // The count is recorded and the stat file is rewritten right after each shown
                    // notification, so the next isLimit call, which reloads that file, already
                    // counts it.
                    PushStat.getInstance().update(mUid, n.type, nowTime);
                    saveStat();
                } else {
                    Log.i(TAG, "Limit");
                }
                // A due entry is removed whether it was shown or capped, so it is handled only
                // once.
                mClientNotifications.remove(i);
            }
        }
        
        // Remote notices ignore their ts and are all handled in this pass, shown or capped, which
        // leaves the list empty. They carry no type, so their cap is looked up under type 0.
        for(int i = mRemoteNotifications.size()-1; i>=0; i--) {
            n = mRemoteNotifications.get(i);
            Log.i(TAG, "Remote: "+n.type+"|"+n.time+"|"+n.title+"|"+n.content);
            if (!isLimit(n.type)) {
                ((PushService) mContext).showNotification(n.title, n.content);
                PushStat.getInstance().update(mUid, n.type, nowTime);
                saveStat();
            } else {
                Log.i(TAG, "Limit");
            }
            mRemoteNotifications.remove(i);
        }
    }

    public int getCheckInterval() {
        return mIntervalCheck;
    }

    /**
     * True only when a cap of 0 or more exists and today's count for this uid and type has reached
     * it. For example, a cap of 3 with 3 already shown blocks, a cap of 0 blocks everything, and a
     * missing cap (-1) never blocks.
     */
    public boolean isLimit(int type) {
        boolean ret = false;
        int limitCount;
        int count;
        
        limitCount = PushLimit.getInstance().getLimit(type);
        Log.i(TAG, "Limit: "+type+","+limitCount);
        if (limitCount >= 0) {
            // Stats are reloaded from the file each time, so the count matches what saveStat last
            // wrote.
            loadStat();
            count = PushStat.getInstance().getTodayCount(mUid, type);
            Log.i(TAG, "Count: "+mUid+","+type+","+count);
            if (count >= limitCount) {
                ret = true;
            }
        }
        
        return ret;
    }

    public boolean isUserOff() {
        return mUid.isEmpty();
    }

    public void loadStat() {
        // readFile creates the file when it is missing, so an empty string means there are no
        // saved stats and the load is skipped.
        String s = readFile(FILE_STAT);
        if (!s.isEmpty()) {
            PushStat.getInstance().load(s);
        }
    }

    public void saveStat() {
        String s = PushStat.getInstance().getJson();
        writeFile(FILE_STAT, s);
    }
    
    public void setGameOn(boolean state) {
        Log.i(TAG, "PushManager setGameOn: "+state);
        mGameOn = state;
    }
    
    public void setUid(String uid) {
        Log.i(TAG, "PushManager setUid: "+uid);
        mUid = uid;
    }
    
    public void updateClientNotifications() {
        // Existence is tested first because readFile would otherwise create an empty file, and the
        // parse below would then clear the entries that are not yet due.
        File f = new File(mContext.getFilesDir().getAbsolutePath(), FILE_PUSH);
        
        if (!f.exists()) {
            return;
        }
        
        String result = readFile(FILE_PUSH);
        Log.i(TAG, "PushManager updateClientNotifications");
        Log.i(TAG, result);
        
        // A new file replaces the whole list; if an entry fails to parse, the entries read before
        // it stay and the rest are dropped.
        mClientNotifications.clear();
        try {
            JSONArray ja = new JSONArray(result);
            JSONObject jo;
            Notification n;
            
            for(int i=0; i<ja.length(); i++) {
                jo = (JSONObject)ja.get(i);
                n = new Notification();
                n.type = jo.getInt("type");
                n.time = jo.getInt("time");
                n.title = jo.getString("title");
                n.content = jo.getString("content");
                mClientNotifications.add(n);
            }
        } catch(Exception e) {
            Log.i(TAG, result);
        }
        
        // The file is deleted even when parsing failed, so each file is delivered once.
        delFile(FILE_PUSH);
    }
    
    private void delFile(String fName) {
        try {
            File f = new File(mContext.getFilesDir().getAbsolutePath(), fName);
            if (f.isFile() && f.exists()) {
                f.delete();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * An empty or unreadable info file clears uid and version, which turns isUserOff on and halts
     * all fetching and pushing. A release flag of false points both endpoints at their test URLs,
     * and nothing in this method points them back.
     */
    public void updateInfo() {
        String json = readFile(FILE_INFO);
        JSONObject jo;
        
        Log.i(TAG, "PushManager updateInfo");
        Log.i(TAG, json);
        if (!json.isEmpty()) {
            try {
                jo = new JSONObject(json);
                // If a later key is missing, the exception comes after uid is set, and the catch
                // clears uid and version anyway.
                mUid = jo.getString("uid");
                mVersion = jo.getString("version");
                if (!jo.getBoolean("release")) {
                    mUrlSetting = mUrlSettingTest;
                    mUrlRemote  = mUrlRemoteTest;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mUid = "";
                mVersion = "";
            }
        } else {
            mUid = "";
            mVersion = "";
        }
    }
    
    public void updateRemoteNotifications() {
        
        if (mGameOn || isUserOff()) {
            return;
        }
        
        // With mIntervalRemote at 60, at most one fetch happens per 60000 ms. The timestamp is set
        // after the request even when nothing comes back, so a failed fetch also waits a full
        // interval.
        if (System.currentTimeMillis() - mLastTimeUpdateRemote < mIntervalRemote*1000) {
            return;
        }
        
        Log.i(TAG, "PushManager updateRemoteNotifications");
        // Cleared before the URL check, so an empty URL still drops any notices held from the last
        // fetch.
        mRemoteNotifications.clear();
        
        String remoteUrl = getRemoteUrl();
        if (remoteUrl.isEmpty()) {
            return;
        }
        
        String result = urlGet(remoteUrl);
        mLastTimeUpdateRemote = System.currentTimeMillis();
        if (!result.isEmpty()) {
            Log.i(TAG, result);
            try {
                JSONObject jo = new JSONObject(result);
                JSONArray ja = jo.getJSONArray("notice");
                JSONObject jon;
                Notification n;
                
                for(int i=0; i<ja.length(); i++) {
                    jon = (JSONObject)ja.get(i);
                    n = new Notification();
                    // Only ts, title and text are read, so the type keeps its default of 0.
                    n.time = jon.getInt("ts");
                    n.title= jon.getString("title");
                    n.content = jon.getString("text");
                    mRemoteNotifications.add(n);
                    Log.i(TAG, n.content);
                }
            } catch(Exception e) {
                Log.i(TAG, result);
            }
        }
    }
    
    public void updateSetting() {
        
        if (mGameOn || isUserOff()) {
            return;
        }
        
        // Same throttle as the remote fetch, timed by mIntervalSetting seconds.
        if (System.currentTimeMillis() - mLastTimeUpdateSetting < mIntervalSetting*1000) {
            return;
        }
        
        Log.i(TAG, "PushManager updateSetting");
        String settingUrl = getSettingUrl();
        if (settingUrl.isEmpty()) {
            return;
        }
        
        String result = urlGet(settingUrl);
        mLastTimeUpdateSetting = System.currentTimeMillis();
        if (!result.isEmpty()) {
            Log.i(TAG, result);
            try {
                // Fields are applied in order, so a missing key throws, leaves the fields before
                // it applied, and leaves the rest unchanged, including the day limits.
                JSONObject jo = new JSONObject(result);
                jo = jo.getJSONObject("config");
                mIntervalSetting = jo.getInt("interval_setting");
                mIntervalRemote = jo.getInt("interval_remote");
                mIntervalCheck = jo.getInt("interval_check");
                mTimeFix = jo.getInt("time_fix");
                // Replaces the remote URL chosen in updateInfo, including a test URL.
                mUrlRemote = jo.getString("url_remote");
                // Any non-zero value halts pushing until a later config sends 0; this method
                // itself does not check the flag.
                mStop = jo.getInt("stop") != 0;
                PushLimit.getInstance().load(jo.getJSONArray("day_limit"));
            } catch(Exception e) {
                Log.i(TAG, result);
            }
        }
    }
    
    /**
     * Returns the body with its line breaks removed, or an empty string when the status is 300 or
     * more or any exception occurs; callers read empty as nothing received.
     */
    private String urlGet(String address) {
        URL url = null;
        HttpURLConnection conn = null;

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuffer content = new StringBuffer();

        try{
            url = new URL(address);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (conn.getResponseCode()<300){
                is = conn.getInputStream();
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);

                String strLine;
                while((strLine=br.readLine())!=null){
                    content.append(strLine);
                }
            } else {
                Log.i(TAG, "HTTP Request is not success, Response code is " + conn.getResponseCode());
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            try{
                if(br!=null) br.close();
                if(isr!=null) isr.close();
                if(is!=null) is.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return content.toString();
    }
    
    /**
     * Creates the file when it is absent and returns its lines joined without separators; on an
     * error it returns whatever was read so far.
     */
    private String readFile(String fName) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuffer content = new StringBuffer();
        
        try {
            File f = new File(mContext.getFilesDir().getAbsolutePath(), fName);
            if(!f.exists()) f.createNewFile();
            
            fis = new FileInputStream(f);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            
            String strLine;
            while((strLine = br.readLine())!=null) {
                content.append(strLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(br!=null) br.close();
                if(isr!=null) isr.close();
                if(fis!=null) fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return content.toString();
    }
    
    /**
     * FileWriter without append replaces the whole file, and null content writes nothing.
     */
    private void writeFile(String fName, String content) {
        if (content == null) return;
        
        try {
            File f = new File(mContext.getFilesDir().getAbsolutePath(), fName);
            if (!f.exists()) f.createNewFile();
            
            FileWriter fw = new FileWriter(f.getAbsoluteFile());
            fw.write(content);
            fw.flush();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Appends uid, version and the current time in ms. For example, uid 42 and version 1.0 give
     * url?userid=42&version=1.0&t=<ms>, so every request URL differs. An empty base stays empty,
     * and callers then skip the request.
     */
    private String formatUrl(String url) {
        if (url.isEmpty()) return "";
        return url+"?userid="+mUid+"&version="+mVersion+"&t="+(System.currentTimeMillis());
    }
    
    private String getRemoteUrl() {
        return formatUrl(mUrlRemote);
    }
    
    private String getSettingUrl() {
        return formatUrl(mUrlSetting);
    }
}
