package net.ralradex.sharesdk.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.ralradex.sharesdk.service.ReportAction_Service;

/**
 * Schedules ReportAction_Service to run about once an hour.
 */
public class AlarmScheduler {
	private static AlarmScheduler instance;
	private final Context context;

	private AlarmScheduler(Context context) {
		this.context = context;
	}

	public static synchronized AlarmScheduler getInstance(Context context) {
		if (instance == null)
			instance = new AlarmScheduler(context.getApplicationContext());
		return instance;
	}

	/**
	 * The first run is one interval from now. Calling it again replaces the alarm, since the
	 * PendingIntent is the same.
	 */
	public void start() {
		Intent intent = new Intent(context, ReportAction_Service.class);
		PendingIntent operation = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, operation);
	}
}
