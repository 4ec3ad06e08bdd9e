package net.ralradex.sharesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.ralradex.sharesdk.util.ThreadUtils;

/**
 * Fetches the report actions on a worker thread for each start, then stops.
 */
public class ReportAction_Service extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ThreadUtils.runInBackground(new ReportActionTask(this, startId));
		return START_NOT_STICKY;
	}
}
