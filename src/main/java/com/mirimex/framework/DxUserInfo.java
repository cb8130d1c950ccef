/*
 * User profile whose public String fields serialize through BaseInfo.toJSONObject and can be
 * rebuilt from CustomData. fromCustomData returns the object stored under "dx_user_info" when
 * present. Otherwise it fills each field whose name is a key, using the value's text, and leaves
 * the rest null; a null CustomData gives null.
 */
package com.mirimex.framework;

import java.lang.reflect.Field;

public class DxUserInfo extends BaseInfo {
    /**
     * BaseInfo.toJSONObject skips any public field named "INFO_KEY", so this constant never
     * appears in the JSON.
     */
    public static final String INFO_KEY = "dx_user_info";

    public String              userId;
    public String              userToken;
    public String              userfrom;
    public String              nickname;
    public String              portrait;
    public String              sex;
    public String              city;
    public String              province;
    public String              country;
    public String              birthdate;

    public static DxUserInfo fromCustomData(CustomData data) {
	DxUserInfo obj = null;
	if (data != null) {
	    if (data.contains(INFO_KEY)) {
		obj = (DxUserInfo) data.get(INFO_KEY);
	    } else {
		obj = new DxUserInfo();
		for (Field f : obj.getClass().getFields()) {
		    String key = f.getName();
		    try {
			if (!key.equals(DxUserInfo.INFO_KEY)
				&& data.contains(key)) {
			    f.set(obj, data.getString(key));
			}
		    } catch (IllegalAccessException e) {
			e.printStackTrace();
		    }
		}
	    }
	}
	return obj;
    }

    @Override
    public String toString() {
	String s = "{userId:" + userId;
	s += ",userToken:" + userToken;
	s += ",userfrom:" + userfrom;
	s += ",nickname:" + nickname;
	s += ",portrait:" + portrait;
	s += ",sex:" + sex;
	s += ",city:" + city;
	s += ",province:" + province;
	s += ",country:" + country;
	s += ",birthdate:" + birthdate + "}";
	return s;
    }
}
