/*
 * Base of the screen tests: starts the stub server in-process on a free port with its data file,
 * points the app at it through its own settings (dyaca_sp, as SetServiceActivity saves them) and
 * drives screens under Robolectric as a user does, scans arriving as the m71 model's broadcast.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.net.WebTask;
import com.app.net.WebTaskListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import cpcl.PrinterHelper;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	protected StubServer server;
	protected Context app;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0, "stubs/server/data.json").start();
		ShadowBuild.setModel("m71");
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).edit()
				.putString("serviceUrl", "127.0.0.1:" + server.port())
				.putString("pdaid", "PDA01").putString("depid", "1").commit();
		UserinfoData.setServiceUrl("127.0.0.1:" + server.port());
		UserinfoData.setPdaid("PDA01");
		UserinfoData.setDepid("1");
		UserinfoData.setUsername("zhang");
		Constants.timeout = false;
		UserinfoData.selectedBDAddress = "";
		PrinterHelper.printed.clear();
		// Without media info Robolectric's MediaPlayer.create gives null, and a prompt sound crashes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void stopServer() {
		// Answers still on their way belong to this test's screens: they arrive (in order, before
		// this marker) while the test's app is still up.
		boolean[] drained = {false};
		WebTask.newTask(-1, new WebTaskListener() {
			public void onTaskTimeUp(int flags) {}
			public void onTaskCanceled(int flags) {}
			public void onTaskError(int flags) {}
			public void onTaskComplete(int flags, Object obj) {
				drained[0] = true;
			}
		}).execute(null, app);
		waitFor(() -> drained[0]);
		server.stop();
	}

	/** Creates, starts and resumes the screen, and puts it on top of the task list. */
	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		onTop(activity);
		return activity;
	}

	/** Puts the screen on top of the running-task list, as when the user is on it. */
	protected void onTop(Activity screen) {
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, screen.getClass());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(top));
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(app, screen));
	}

	/** The screen that the given one started, checking which it is, without starting it. */
	protected Intent opened(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Follows the screen that the given one started, checking which it is. */
	protected <T extends Activity> T next(Activity from, Class<T> screen) {
		return start(screen, opened(from, screen));
	}

	/** Runs the main looper until the condition holds (answers arrive from the server on it). */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** The rows a list shows, -1 before it has an adapter. */
	protected static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Points the app at a closed port, so every request from now on gets no answer. */
	protected void offline() {
		UserinfoData.setServiceUrl("127.0.0.1:1");
	}

	/** A barcode scanned as the m71 model's scanner broadcasts it. */
	protected void scan(String code) {
		app.sendBroadcast(new Intent("com.android.decodewedge.decode_action")
				.putExtra("com.android.decode.intentwedge.barcode_string", code));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
