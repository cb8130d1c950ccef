/*
 * String-keyed map of arbitrary values with typed getters. Each typed getter takes the value's
 * toString text from getString and parses it. It returns null when the key is absent or, for the
 * numeric and JSON getters, when the text does not parse, so a stored Integer 5 read with getLong
 * gives 5L.
 */
package com.mirimex.framework;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 自定义数据封装类 */
public class CustomData {

	private Map<String, Object> data;

	public CustomData() {
		data = new HashMap<String, Object>();
	}

	/**
	 * Copies each entry of props as a String value; a null map leaves the data empty.
	 */
	public CustomData(Map<String, String> props) {
		this();
		if (props != null) {
			for (String key : props.keySet()) {
				put(key, props.get(key));
			}
		}
	}

	/** 是否包含指定键的元素 */
	public boolean contains(String key) {
		return data.containsKey(key);
	}

	public Object get(String key) {
		return data.get(key);
	}

	public Boolean getBoolean(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				// parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
				// reads as false rather than null.
				return Boolean.parseBoolean(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Byte getByte(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				// Out-of-range text such as "200" fails to parse and yields null.
				return Byte.parseByte(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Double getDouble(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				return Double.parseDouble(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Float getFloat(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				return Float.parseFloat(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Integer getInteger(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				// Text with a fraction, such as "3.5", does not parse as an int and yields null.
				return Integer.parseInt(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null when the key is missing or the value is not valid JSON object text.
	 */
	public JSONObject getJSONObject(String key) {
		String res = getString(key);
		JSONObject obj = null;
		if (res != null) {
			try {
				obj = new JSONObject(res);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public Long getLong(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				return Long.parseLong(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public Short getShort(String key) {
		String res = getString(key);
		if (res != null) {
			try {
				return Short.parseShort(res);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取key对应的String值，如果是复杂类型，返回toString的值 */
	public String getString(String key) {
		// Returns the text form of whatever was stored, so a nested CustomData comes back as its
		// key=value lines.
		return contains(key) ? get(key).toString() : null;
	}

	/** 添加一条元素 */
	public void put(String key, Object value) {
		// Replaces any earlier value for the same key.
		data.put(key, value);
	}

	/** 转换成 JSONObject 对象 */
	public JSONObject toJSONObject() {
		JSONObject obj = new JSONObject();
		try {
			for (String key : data.keySet()) {
				// putOpt skips null values, so those keys are absent from the result.
				obj.putOpt(key, data.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/** 转换成 JSON String */
	public String toJSONString() {
		return toJSONObject().toString();
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		for (String key : data.keySet()) {
			// One key=value line per entry, in the HashMap's iteration order, which is not fixed.
			str.append(key).append("=").append(data.get(key)).append("\n");
		}

		return str.toString();
	}
}
