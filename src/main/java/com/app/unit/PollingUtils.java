/*
 * Alarm-driven start of a polling service, identified by its class and action.
 */
package com.app.unit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PollingUtils {

	/**
	 * 停止轮询服务：取消该服务/action 的定时启动，并停止正在运行的服务
	 */
	public static void stopPollingService(Context context, Class<?> cls, String action) {
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// FLAG_NO_CREATE returns null when nothing matches; a match needs the same class, action
		// and request code 0 as the scheduled alarm.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_NO_CREATE);
		if (pendingIntent != null) {
			AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			manager.cancel(pendingIntent);
			// Cancelling the PendingIntent itself makes later lookups return null.
			pendingIntent.cancel();
		}
		// Runs even when no alarm was found.
		context.stopService(intent);
	}
}
