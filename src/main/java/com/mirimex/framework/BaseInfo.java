/*
 * Turns an object into a JSONObject by reflection. Each public field, inherited and static ones
 * included, becomes a key holding its current value, except a field named "INFO_KEY"; putOpt
 * leaves out null values.
 */
package com.mirimex.framework;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo {
	public static final String INFO_KEY = "INFO_KEY";

	public BaseInfo() {
	}

	public JSONObject toJSONObject() {
		JSONObject obj = new JSONObject();
		try {
			Field[] fields = this.getClass().getFields();
			for (Field f : fields) {
				String key = f.getName();
				if (!key.equals(BaseInfo.INFO_KEY)) {
					try {
						Object value = f.get(this);
						obj.putOpt(key, value);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String toJSONString() {
		return toJSONObject().toString();
	}
}
