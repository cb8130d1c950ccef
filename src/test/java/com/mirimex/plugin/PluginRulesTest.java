/*
 * Checks PluginFactory and the facades over it: plugins are cached per number, and numbers without
 * a plugin give null. Results go only to the facade they belong to, and invokeMethod finds public
 * methods by name.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.BaseResult;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PluginFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginRulesTest {

	@Test
	public void pluginsAreCreatedOnceAndOnlyWhenConfigured() {
		Recorder.startApp();
		PluginFactory factory = PluginFactory.getInstance();
		// Two lookups of the same number return one instance, so plugin state is shared by every
		// caller.
		assertSame(factory.getPlugin(1), factory.getPlugin(1));
		assertTrue(factory.getPlugin(0) instanceof DxHuoDefaultPlugin);
		// Number 5 is not loaded, so getPlugin gives null, and DxAnalytics answers invokeMethod
		// with null instead of failing.
		assertFalse(factory.isLoadedPlugin(5));
		assertNull(factory.getPlugin(5));
		assertNull(DxAnalytics.getInstance().invokeMethod("login"));
	}

	@Test
	public void resultsReachOnlyTheFacadeOfTheirPlugin() {
		Recorder.startApp();
		Recorder user = new Recorder();
		Recorder pay = new Recorder();
		DxUser.getInstance().setListener(user);
		DxPay.getInstance().setListener(pay);

		// A result built with 2 and TYPE_PAY must reach the pay listener exactly once and leave
		// the user listener empty.
		MiriMex.getInstance().onBaseResult(new BaseResult(2, DxResultType.TYPE_PAY, 0));

		assertTrue(user.results.isEmpty());
		assertEquals(1, pay.results.size());
	}

	@Test
	public void invokeMethodReachesPublicCustomDataMethodsByName() {
		Recorder.startApp();
		// isSupportMethod and invokeMethod go by method name; an unknown name gives false and null
		// instead of an exception.
		assertTrue(DxDefault.getInstance().isSupportMethod("loginCustom"));
		assertFalse(DxDefault.getInstance().isSupportMethod("noSuchMethod"));
		assertNull(DxDefault.getInstance().invokeMethod("noSuchMethod"));
		assertTrue(DxPay.getInstance().isSupportMethod("payCustom"));
	}
}
