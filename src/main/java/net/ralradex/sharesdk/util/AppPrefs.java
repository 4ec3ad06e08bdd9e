package net.ralradex.sharesdk.util;

import android.content.Context;

/**
 * Launch bookkeeping in the "app_launch" preferences.
 */
public class AppPrefs {
	private static final String PREF = "app_launch";

	public static int getLaunchCount(Context context) {
		return PrefsStore.getIntPref(context, PREF, 0, "launch_count", 0);
	}

	/**
	 * Counts one launch and stamps it as the last check time.
	 */
	public static void recordLaunch(Context context) {
		PrefsStore.saveIntPref(context, PREF, 0, "launch_count", getLaunchCount(context) + 1);
		PrefsStore.saveLongPref(context, PREF, 0, "last_check_time", System.currentTimeMillis());
	}

	/**
	 * Milliseconds of the last recordLaunch, 0 before the first one.
	 */
	public static long getLastCheckTime(Context context) {
		return PrefsStore.getLongPref(context, PREF, 0, "last_check_time", 0L);
	}

	/**
	 * Has its own flag, so it stays true until markFirstLaunchDone whatever the launch count is.
	 */
	public static boolean isFirstLaunch(Context context) {
		return PrefsStore.getBooleanPref(context, PREF, 0, "first_launch", true);
	}

	public static void markFirstLaunchDone(Context context) {
		PrefsStore.saveBooleanPref(context, PREF, 0, "first_launch", false);
	}
}
