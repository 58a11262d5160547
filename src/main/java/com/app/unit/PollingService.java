/*
 * The service that PollingUtils schedules through AlarmManager. MainActivity stops it on exit;
 * the task-count polling itself runs in BaseActivity's PollingThread, so a start only ends the
 * service again.
 */
package com.app.unit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PollingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
