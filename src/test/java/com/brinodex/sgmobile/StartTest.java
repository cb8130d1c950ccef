/*
 * Checks one app start end to end with a Recorder set as the base result listener before launch.
 * It expects plugin types 0 to 3 to be configured and created. It also expects exactly an init
 * result followed by an auth result, and PushService as the first service started.
 */
package com.brinodex.sgmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brinodex.sgmobile.push.PushService;
import com.mirimex.framework.BaseResult;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.PluginFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startCreatesPluginsInitsSdksAndStartsPush() {
		Recorder recorder = new Recorder();
		// Set before startApp so that the results sent during onCreate are caught.
		MiriMex.getInstance().setBaseResultListener(recorder);

		Recorder.startApp();

		for (int type = 0; type <= 3; type++) {
			assertTrue(PluginFactory.getInstance().isLoadedPlugin(type));
			assertTrue(PluginFactory.getInstance().getPlugin(type) != null);
		}
		List<BaseResult> results = recorder.results;
		assertEquals(2, results.size());
		// Plug, type and code are all checked: init comes from plug 0 with code 0, then auth from
		// plug 1 with code 1.
		assertResult(results.get(0), 0, DxResultType.TYPE_INIT, 0);
		assertResult(results.get(1), 1, DxResultType.TYPE_AUTH, 1);

		Application app = RuntimeEnvironment.getApplication();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
	}

	private static void assertResult(BaseResult result, int plug, int type, int code) {
		assertEquals(plug, result.getPlug());
		assertEquals(type, result.getType());
		assertEquals(code, result.getCode());
	}
}
