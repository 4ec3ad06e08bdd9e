/*
 * Runs one start of ReportAction_Service on a worker thread: fetch the report actions, log them,
 * stop.
 */
package net.ralradex.sharesdk.service;

import net.ralradex.sharesdk.NetworkApi;
import net.ralradex.sharesdk.util.Logger;

class ReportActionTask implements Runnable {
	final ReportAction_Service service;
	private final int startId;

	ReportActionTask(ReportAction_Service service, int startId) {
		this.service = service;
		this.startId = startId;
	}

	@Override
	public void run() {
		// Nothing parses the answer, so it is only logged.
		String actions = NetworkApi.fetchReportActions(service);
		Logger.d("report actions: " + actions);
		// Passing startId stops the service only if no later start has arrived.
		service.stopSelf(startId);
	}
}
