/*
 * Keeps a daily cap on notifications for each type, parsed from a JSON array of objects with type
 * and limit fields and looked up by type. One shared instance is filled by PushManager's settings
 * download and read by its isLimit check before anything is shown. A type with no entry reports
 * -1, which means it has no cap.
 */
package com.brinodex.sgmobile.push;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushLimit {
    public class DayLimit {
        public int mType;
        public int mLimit;
        
        public DayLimit(int type, int limit) {
            mType = type;
            mLimit = limit;
        }
    }

    private static final PushLimit INSTANCE = new PushLimit();
    /**
     * Keyed by the type as a decimal string, e.g. type 3 is stored under "3"; stays null until the
     * first load of a non-null array.
     */
    private Map<String, DayLimit> mapDayLimit = null;
    
    private PushLimit() {
    }
    
    public static PushLimit getInstance() {
        return INSTANCE;
    }
    
    public int getLimit(int type) {
        // Returns -1 when nothing has been loaded or the type has no entry; callers treat any
        // value below 0 as no cap.
        int limit = -1;
        
        if (mapDayLimit != null) {
            DayLimit dl = mapDayLimit.get(type+"");
            if (dl != null) {
                limit = dl.mLimit;
            }
        }
        
        return limit;
    }
    
    public void load(String json) {
        // Null or empty text leaves the current table as it is, and text that does not parse as an
        // array is only logged.
        if (json == null || json.isEmpty()) return;
        try {
            load(new JSONArray(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void load(JSONArray ja) {
        int i;
        JSONObject jo;
        int type;
        int limit;
        DayLimit dl;
        
        if (ja == null) {
            return;
        }
        
        if (mapDayLimit == null) mapDayLimit = new HashMap<String, DayLimit>();
        
        // The old table is cleared before parsing, so a bad entry leaves only the entries before
        // it in place, and a repeated type replaces the earlier one.
        mapDayLimit.clear();
        try {
            for(i=0;i<ja.length();i++) {
                jo = (JSONObject)ja.get(i);
                type = jo.getInt("type");
                limit = jo.getInt("limit");
                dl = new DayLimit(type, limit);
                mapDayLimit.put(type+"", dl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
