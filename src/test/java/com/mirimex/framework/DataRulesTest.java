/*
 * Unit tests, run without Robolectric, that pin how CustomData converts stored values when they
 * are read and when they are turned into JSON. They also cover how DxUserInfo is built from a
 * CustomData, either from a stored entry or by copying keys of the same name.
 */
package com.mirimex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataRulesTest {

	@Test
	public void customDataReadsValuesFromTheirText() {
		CustomData data = new CustomData();
		data.put("number", 5);
		data.put("text", "5");
		data.put("bad", "12a");
		data.put("upper", "TRUE");
		data.put("yes", "yes");
		data.put("nothing", null);

		// getInteger parses text as well as numbers: "5" gives 5, while "12a" and an absent key
		// both give null instead of throwing.
		assertEquals(Integer.valueOf(5), data.getInteger("number"));
		assertEquals(Integer.valueOf(5), data.getInteger("text"));
		assertNull(data.getInteger("bad"));
		assertNull(data.getInteger("missing"));
		// getBoolean ignores case for "TRUE" but reads "yes" as false; only an absent key gives
		// null.
		assertTrue(data.getBoolean("upper"));
		assertFalse(data.getBoolean("yes"));
		assertNull(data.getBoolean("missing"));
		assertNull(data.getJSONObject("missing"));
		// A key put with a null value is left out of the JSON, while the text "5" still comes back
		// from optString as "5".
		assertFalse(data.toJSONObject().has("nothing"));
		assertEquals("5", data.toJSONObject().optString("text"));
	}

	@Test
	public void userInfoComesFromItsEntryOrFromSameNamedKeys() {
		// A null source gives a null user info, not an empty one.
		assertNull(DxUserInfo.fromCustomData(null));

		CustomData fields = new CustomData();
		fields.put("userId", 42);
		fields.put("city", "Chengdu");
		DxUserInfo info = DxUserInfo.fromCustomData(fields);
		// A number stored under userId comes back as the text "42"; a key never put, like
		// userToken, stays null.
		assertEquals("42", info.userId);
		assertEquals("Chengdu", info.city);
		assertNull(info.userToken);

		CustomData entry = new CustomData();
		entry.put(DxUserInfo.INFO_KEY, info);
		// When the entry is present, the stored object itself is returned, not a new one, and that
		// object's own JSON does not nest the entry key.
		assertSame(info, DxUserInfo.fromCustomData(entry));
		assertFalse(info.toJSONObject().has(DxUserInfo.INFO_KEY));
	}
}
