/*
 * Checks that role data submitted through DxUser is reported only after the main looper runs,
 * while null data is refused at once with code 4.
 */
package com.mirimex.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinodex.sgmobile.Recorder;
import com.mirimex.framework.DxResultType;
import com.mirimex.framework.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRoleDataTest {

	@Test
	public void roleDataReachesHuoSdkOnTheMainThread() {
		Recorder.startApp();
		Recorder recorder = new Recorder();
		DxUser.getInstance().setListener(recorder);
		UserExtraData role = new UserExtraData();
		role.setDataType(UserExtraData.TYPE_ENTER_GAME);
		role.setRoleId("r1");
		role.setServerId("s1");

		DxUser.getInstance().submitExtraData(role);
		// Nothing is reported until the posted work runs; idle runs it, and the success arrives.
		assertTrue(recorder.results.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		recorder.assertLast(DxResultType.TYPE_SUBMIT_USER_DATA, 0);

		// No idle happens before this check, so the null case is refused on the calling thread.
		DxUser.getInstance().submitExtraData(null);
		recorder.assertLast(DxResultType.TYPE_SUBMIT_USER_DATA, 4);
	}
}
