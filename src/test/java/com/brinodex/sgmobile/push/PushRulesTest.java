/*
 * Plain JUnit checks of two push singletons. PushStat counts per key and type only for today and
 * round-trips through getJson and load. PushLimit reads per-type day limits from a JSON array.
 */
package com.brinodex.sgmobile.push;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PushRulesTest {

	@Test
	public void dayCountRestartsOnANewDay() {
		PushStat stat = PushStat.getInstance();
		int now = (int) (System.currentTimeMillis() / 1000);
		int twoDaysAgo = now - 2 * 24 * 3600;

		// Two updates stamped two days back count nothing for today.
		stat.update("day", 1, twoDaysAgo);
		stat.update("day", 1, twoDaysAgo);
		assertEquals(0, stat.getTodayCount("day", 1));
		stat.update("day", 1, now);
		assertEquals(1, stat.getTodayCount("day", 1));
		stat.update("day", 1, now);
		assertEquals(2, stat.getTodayCount("day", 1));
		assertEquals(0, stat.getTodayCount("day", 2));

		String saved = stat.getJson();
		stat.update("day", 1, now);
		stat.load(saved);
		assertEquals(2, stat.getTodayCount("day", 1));
	}

	@Test
	public void dayLimitIsPerTypeAndMissingMeansNone() {
		PushLimit.getInstance().load("[{\"type\":1,\"limit\":2},{\"type\":3,\"limit\":0}]");
		assertEquals(2, PushLimit.getInstance().getLimit(1));
		assertEquals(0, PushLimit.getInstance().getLimit(3));
		// A type absent from the array gives -1, which stays distinct from an explicit limit of 0.
		assertEquals(-1, PushLimit.getInstance().getLimit(2));
	}
}
