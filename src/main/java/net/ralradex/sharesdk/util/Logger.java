package net.ralradex.sharesdk.util;

import android.util.Log;

/**
 * Writes to android.util.Log under one global tag. Messages below the minimum level are dropped.
 * Null messages are printed as "null", and a failure to log is swallowed.
 */
public class Logger {
	private static String tag = "sharesdk";
	private static int level = Log.VERBOSE;

	public static void setTag(String t) {
		if (t != null)
			tag = t;
	}

	/**
	 * Uses the android.util.Log priorities, e.g. 5 (WARN) keeps warnings and errors only.
	 */
	public static void setLevel(int l) {
		level = l;
	}

	public static void d(String msg) {
		write(Log.DEBUG, msg, null);
	}

	public static void debug(String msg) {
		write(Log.DEBUG, msg, null);
	}

	public static void log(String msg) {
		write(Log.DEBUG, msg, null);
	}

	public static void info(String msg) {
		write(Log.INFO, msg, null);
	}

	public static void print(String msg) {
		write(Log.INFO, msg, null);
	}

	public static void w(String msg) {
		write(Log.WARN, msg, null);
	}

	public static void e(String msg) {
		write(Log.ERROR, msg, null);
	}

	public static void error(String msg) {
		write(Log.ERROR, msg, null);
	}

	public static void error(String msg, Throwable t) {
		write(Log.ERROR, msg, t);
	}

	private static void write(int priority, String msg, Throwable t) {
		if (priority < level)
			return;
		try {
			String text = String.valueOf(msg);
			if (t != null)
				text = text + '\n' + Log.getStackTraceString(t);
			Log.println(priority, tag, text);
		} catch (Throwable ignored) {
		}
	}
}
