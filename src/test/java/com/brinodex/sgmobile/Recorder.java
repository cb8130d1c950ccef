/*
 * Starts MainActivity through create, start, resume and visible, and records results from both
 * listener interfaces into one list in arrival order.
 */
package com.brinodex.sgmobile;

import static org.junit.Assert.assertEquals;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.BaseResultListener;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.MiriMexListener;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test helper: starts the app as the launcher does and records the results that reach a listener. */
public class Recorder implements MiriMexListener, BaseResultListener {
	public final List<BaseResult> results = new ArrayList<BaseResult>();

	public static MainActivity startApp() {
		return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
	}

	@Override
	public void onResult(int type, int code, String msg, CustomData data) {
		// MiriMexListener results arrive without a BaseResult, so one is built with -1 as its
		// first argument and the data attached.
		BaseResult result = new BaseResult(-1, type, code, msg);
		result.setData(data);
		results.add(result);
	}

	@Override
	public void onBaseResult(BaseResult result) {
		results.add(result);
	}

	/** Asserts the last result's type and code and returns it. */
	public BaseResult assertLast(int type, int code) {
		// Throws IndexOutOfBoundsException when nothing was recorded; a code mismatch reports the
		// result's message.
		BaseResult last = results.get(results.size() - 1);
		assertEquals(type, last.getType());
		assertEquals(last.getMsg(), code, last.getCode());
		return last;
	}
}
