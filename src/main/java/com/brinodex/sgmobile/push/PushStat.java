/*
 * Counts pushes per user and type for the current calendar day in a map keyed "uid_type", which is
 * created on the first load or update and shared through the single instance. load replaces the
 * map from a JSON array, and getJson writes it back in the same layout. update records a push at a
 * time given in whole seconds, and getTodayCount returns the count only while the last push falls
 * on today's date.
 */
package com.brinodex.sgmobile.push;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushStat {

	private static final PushStat INSTANCE = new PushStat();
	/**
	 * Stays null until load or update runs; until then getJson returns "" and getTodayCount
	 * returns 0.
	 */
	private Map<String, Stat> mapStat = null;

	private PushStat() {
	}

	public static PushStat getInstance() {
		return INSTANCE;
	}

	public String getJson() {

		String json = "";

		if (mapStat == null) {
			return json;
		}

		JSONArray list = new JSONArray();
		for (Map.Entry<String, Stat> entry : mapStat.entrySet()) {

			Stat st = entry.getValue();

			try {
				JSONObject tc = new JSONObject();
				tc.put("uid", st.mUid);
				tc.put("type", st.mType);
				tc.put("time_last", st.mTimeLast);
				tc.put("count_today", st.mCountToday);
				list.put(tc);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		json = list.toString();
		return json;
	}

	public int getTodayCount(String uid, int type) {

		int count = 0;

		if (mapStat != null) {

			// The key is uid, an underscore, then type, so uid "a" with type 3 gives "a_3".
			Stat st = mapStat.get(uid + "_" + type);
			if (st != null) {

				SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");

				Date t1 = new Date(st.mTimeLast * 1000L);
				Date t2 = new Date(System.currentTimeMillis());

				// Days are compared as yyyy.MM.dd strings in the default time zone, so a count
				// from yesterday reads as 0 even though it is not reset.
				if (f.format(t1).equals(f.format(t2))) {
					count = st.mCountToday;
				}
			}
		}

		return count;
	}

	public void load(String json) {

		if (json == null || json.isEmpty()) {
			return;
		}

		if (mapStat == null) {
			mapStat = new HashMap<String, Stat>();
		}

		// Cleared before parsing, so a failure partway keeps only the records read before the bad
		// entry; a repeated key keeps the later record.
		mapStat.clear();

		try {
			JSONArray list = new JSONArray(json);
			for (int i = 0; i < list.length(); ++i) {
				JSONObject tc = (JSONObject) list.get(i);
				String uid = tc.getString("uid");
				int type = tc.getInt("type");
				int timeLast = tc.getInt("time_last");
				int countToday = tc.getInt("count_today");
				Stat st = new Stat(uid, type, timeLast, countToday);
				mapStat.put(uid + "_" + type, st);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update(String uid, int type, int timeNow) {

		if (mapStat == null) {
			mapStat = new HashMap<String, Stat>();
		}

		Stat st = mapStat.get(uid + "_" + type);
		if (st == null) {
			st = new Stat(uid, type, 0, 0);
			mapStat.put(uid + "_" + type, st);
		}

		int timeLast = st.mTimeLast;

		SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
		Date t1 = new Date(timeLast * 1000L);
		Date t2 = new Date(timeNow * 1000L);

		// A new Stat has time 0, the epoch date, so its first update sets the count to 1 unless
		// timeNow falls on that same day.
		if (f.format(t1).equals(f.format(t2))) {
			st.mCountToday++;
		} else {
			st.mCountToday = 1;
		}

		st.mTimeLast = timeNow;
	}

	public class Stat {
		public String mUid;
		public int mType;
		public int mTimeLast;
		public int mCountToday;

		public Stat(String uid, int type, int timeLast, int countToday) {
			mUid = uid;
			mType = type;
			mTimeLast = timeLast;
			mCountToday = countToday;
		}
	}
}
