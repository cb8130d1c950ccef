/*
 * Robolectric checks of the push service. Each test writes the user info and client notice files
 * into the service's files directory and may post a notice to the PushServer. It then runs one
 * PushManager round and reads back the notifications shown. A PushServer started from a settings
 * file runs for the whole test, and one PushService is created per test. The cases are due and old
 * client notices, remote notices, the per-type day limit, game on, empty uid, the stop flag,
 * MainActivity's messages, the broadcast starts and ServiceManager.
 */
package com.brinodex.sgmobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.brinodex.sgmobile.MainActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	private PushServer server;
	private PushService service;
	private int now;

	@Before
	public void setUp() throws Exception {
		// tearDown stops whatever server this field holds, including a replacement started inside
		// a test.
		server = startServer(Paths.get(PushServer.SETTINGS));
		service = Robolectric.buildService(PushService.class).create().get();
		// Seconds since the epoch, the unit the notice time fields use.
		now = (int) (System.currentTimeMillis() / 1000);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static PushServer startServer(Path settings) throws Exception {
		PushServer pushServer = new PushServer(PushServer.PORT, settings);
		pushServer.start();
		return pushServer;
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(service.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String clientNotice(int type, int time, String title) {
		// The content is the title plus " text", so a shown notice reads as "Due|Due text".
		return "{\"type\":" + type + ",\"time\":" + time + ",\"title\":\"" + title + "\",\"content\":\"" + title + " text\"}";
	}

	/** One round of PushThread, as the service runs it. */
	private List<String> round() {
		PushManager manager = PushManager.getInstance();
		manager.updateInfo();
		manager.updateSetting();
		manager.doPush();
		List<String> shown = new ArrayList<String>();
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Lists the notifications still posted, so a later round in the same test also returns
		// those shown by earlier rounds.
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			shown.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		return shown;
	}

	@Test
	public void dueClientNoticeAndQueuedRemoteNoticeAreShown() throws Exception {
		write("push.info", "{\"uid\":\"u1\",\"version\":\"1.0\",\"release\":true}");
		// Due is 5 seconds old and expected to show; Old is 700 seconds old and expected to be
		// skipped.
		write("push.client", "[" + clientNotice(3, now - 5, "Due") + "," + clientNotice(3, now - 700, "Old") + "]");
		// Queues a remote notice for user u1 on the server, stamped now; the server must answer
		// 200.
		HttpURLConnection post = (HttpURLConnection) new URL("http://push.example:9090/cgi/notice?userid=u1").openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write(("{\"ts\":" + now + ",\"title\":\"Remote\",\"text\":\"Remote text\"}").getBytes(StandardCharsets.UTF_8));
		out.close();
		assertEquals(200, post.getResponseCode());

		List<String> shown = round();

		assertEquals(2, shown.size());
		assertTrue(shown.contains("Due|Due text"));
		assertTrue(shown.contains("Remote|Remote text"));
	}

	@Test
	public void dayLimitHoldsTheSecondNoticeOfAType() throws Exception {
		write("push.info", "{\"uid\":\"u2\",\"version\":\"1.0\",\"release\":true}");
		// Both type-1 notices are due in one round but only one may show, so the day limit the
		// settings give type 1 must be reached by the first.
		write("push.client", "[" + clientNotice(1, now - 5, "First") + "," + clientNotice(1, now - 4, "Second") + "]");

		assertEquals(1, round().size());
	}

	@Test
	public void gameOnEmptyUidAndStopShowNothing() throws Exception {
		String info = "{\"uid\":\"u3\",\"version\":\"1.0\",\"release\":true}";
		String client = "[" + clientNotice(3, now - 5, "Due") + "]";
		write("push.info", info);
		write("push.client", client);
		// Talks to the service's own binder, as MainActivity's bound Messenger would.
		Messenger messenger = new Messenger(service.onBind(new Intent(service, PushService.class)));
		messenger.send(Message.obtain(null, Const.MSG_TYPE_GAME_ON));
		// Draining the main looper delivers the message before the round runs.
		shadowOf(Looper.getMainLooper()).idle();
		// While the game is on, the due notice is held back.
		assertTrue(round().isEmpty());
		messenger.send(Message.obtain(null, Const.MSG_TYPE_GAME_OFF));
		shadowOf(Looper.getMainLooper()).idle();

		// An empty uid on its own must stop notices, even with the game off.
		write("push.info", "{\"uid\":\"\",\"version\":\"1.0\",\"release\":true}");
		assertTrue(round().isEmpty());

		server.stop();
		Path stopped = Files.createTempFile("noticeConfig", ".json");
		String settings = new String(Files.readAllBytes(Paths.get(PushServer.SETTINGS)), StandardCharsets.UTF_8);
		// The replace needs the settings text to contain "stop": 0 exactly as written, with one
		// space; otherwise the copy is unchanged and the last check fails.
		Files.write(stopped, settings.replace("\"stop\": 0", "\"stop\": 1").getBytes(StandardCharsets.UTF_8));
		server = startServer(stopped);
		write("push.info", info);
		// The valid uid is restored so that only the stop flag can hold the notice back.
		assertTrue(round().isEmpty());
	}

	@Test
	public void mainActivityTurnsTheGameOnWhileInFront() throws Exception {
		write("push.info", "{\"uid\":\"u4\",\"version\":\"1.0\",\"release\":true}");
		write("push.client", "[" + clientNotice(3, now - 5, "Due") + "]");
		Application app = RuntimeEnvironment.getApplication();
		// Routes MainActivity's bindService to this test's service binder, so its messages reach
		// the same service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
				service.onBind(new Intent(app, PushService.class)));

		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		// Idling delivers the connection and the GAME_ON sent on resume or on connect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(round().isEmpty());

		game.pause();
		shadowOf(Looper.getMainLooper()).idle();
		// Pausing sends GAME_OFF, after which the due notice shows.
		assertEquals(1, round().size());
	}

	@Test
	public void bootAndConnectivityBroadcastsStartTheService() {
		Application app = RuntimeEnvironment.getApplication();
		// Each broadcast is expected to start PushService once the main looper has delivered it.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void serviceManagerStartsAndStopsThePushServiceAction() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceManager manager = new ServiceManager(app);
		manager.startService();
		manager.stopService();

		Intent started = shadowOf(app).getNextStartedService();
		Intent stopped = shadowOf(app).getNextStoppedService();
		// Both intents carry the action from PushService.getIntent and are limited to this app's
		// package.
		assertEquals(PushService.getIntent().getAction(), started.getAction());
		assertEquals(app.getPackageName(), started.getPackage());
		assertEquals(PushService.getIntent().getAction(), stopped.getAction());
		assertEquals(app.getPackageName(), stopped.getPackage());
	}
}
