package net.ralradex.sharesdk.util;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {

	/**
	 * The package's launcher intent, with NEW_TASK so it can start from any context. Null when the
	 * package has no launcher activity.
	 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * Asks the launcher for a home-screen shortcut that opens intentUri (as written by
	 * Intent.toUri). The icon is the resource iconRes; iconUrl is not fetched.
	 */
	public static void createShortcut(Context context, String intentUri, String iconUrl, String label, int iconRes) {
		try {
			Intent target = Intent.parseUri(intentUri, 0);
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
			context.sendBroadcast(shortcut);
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}
}
