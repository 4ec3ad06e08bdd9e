/*
 * Sends analytics events: reportEvent goes to MobclickAgent, while install, uninstall, launch and
 * dismiss events go to EffectUploader under fixed names. Install and uninstall also update
 * InstalledAppManager first. Launch and dismiss are filtered by the report type from ConfigReader,
 * which is read again on each check.
 */
package com.ralradex.android.gamecenter.net;

import android.content.Context;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.InstalledAppManager;
import com.ralradex.android.gamecenter.request.RequestManager;
import com.umeng.analytics.MobclickAgent;

import net.ralradex.sharesdk.EffectUploader;

/**
 * 事件统计上报类.
 */
public class EventReporter {

	/**
	 * 透出事件
	 */
	public static void reportEvent(Context context, String eventId, String label) {
		// A null label sends the event without a label.
		if (null != label) {
			MobclickAgent.onEvent(context, eventId, label);
		} else {
			MobclickAgent.onEvent(context, eventId);
		}
	}

	/**
	 * mark installed
	 */
	public static void reportInstalled(String pkgName) {
		InstalledAppManager.getInstance().markInstalled(pkgName);
		EffectUploader.sendEffect(GCApplication.getContext(), "shell_installed", pkgName);
	}

	/**
	 * mark uninstalled
	 */
	public static void reportUninstalled(String pkgName) {
		InstalledAppManager.getInstance().markUninstalled(pkgName);
		EffectUploader.sendEffect(GCApplication.getContext(), "shell_uninstalled", pkgName);
	}

	/**
	 * 透出游戏launch事件
	 */
	public static void reportLaunch(String packageName) {
		// Because && binds before ||, the app's own package is always reported, and other packages
		// need type 1 and RequestManager.isInstalled. Type 2 reports every package, and type 0
		// reports only the own package.
		if (ConfigReader.getReportType() == 1 && RequestManager.getInstance().isInstalled(packageName)
				|| GCApplication.getContext().getPackageName().equalsIgnoreCase(packageName)) {
			EffectUploader.sendEffect(GCApplication.getContext(), "shell_launch", packageName);
		} else if (ConfigReader.getReportType() == 2) {
			EffectUploader.sendEffect(GCApplication.getContext(), "shell_launch", packageName);
		}
	}

	/**
	 * 透出游戏dismiss事件
	 */
	public static void reportDismiss(String packageName) {
		// Same filter as reportLaunch: the own package always, other installed packages under type
		// 1, and every package under type 2.
		if (ConfigReader.getReportType() == 1 && RequestManager.getInstance().isInstalled(packageName)
				|| GCApplication.getContext().getPackageName().equalsIgnoreCase(packageName)) {
			EffectUploader.sendEffect(GCApplication.getContext(), "shell_dismiss", packageName);
		} else if (ConfigReader.getReportType() == 2) {
			EffectUploader.sendEffect(GCApplication.getContext(), "shell_dismiss", packageName);
		}
	}
}
