/*
 * Entry points for three jobs: starting ReportAction_Service, storing the game package and
 * starting the AlarmScheduler, and reporting a shell_dismiss effect that carries the stored game
 * package.
 */
package net.ralradex.sharesdk;

import android.content.Context;
import android.content.Intent;

import net.ralradex.sharesdk.alarm.AlarmScheduler;
import net.ralradex.sharesdk.config.GpkgPrefs;
import net.ralradex.sharesdk.service.ReportAction_Service;
import net.ralradex.sharesdk.util.Logger;

public class ServiceLauncher {
	public static void startReportService(Context context) {
		try {
			Intent intent = new Intent(context, ReportAction_Service.class);
			context.startService(intent);
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}

	public static void scheduleReports(Context context, String gpkg) {
		// Stored first; NetworkApi's fetch methods read this value for gamePkg and gameVc.
		GpkgPrefs.setGpkg(context, gpkg);

		AlarmScheduler.getInstance(context).start();
	}

	public static void notifyShellDismiss(Context context) {
		try {
			// Any failure is dropped silently here, whereas startReportService logs its failures.
			EffectUploader.sendEffect(context, "shell_dismiss", GpkgPrefs.getGpkg(context));
		} catch (Exception e) {
		}
	}
}
