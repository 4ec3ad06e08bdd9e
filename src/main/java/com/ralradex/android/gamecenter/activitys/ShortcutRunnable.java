/*
 * Asks the launcher helper to add a home-screen shortcut that opens the in-app games home. run()
 * builds the VIEW intent and passes it as a toUri(0) string, along with an icon URL, a label and a
 * local drawable.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.net.Uri;

import com.ralradex.android.gamecenter.R;

import net.ralradex.sharesdk.util.AppLauncher;

class ShortcutRunnable implements Runnable {

	final SplashActivity activity;

	ShortcutRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri uri = Uri.parse("games://home");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the shortcut start the app from outside any of its tasks, and
		// BROUGHT_TO_FRONT is set alongside it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		AppLauncher.createShortcut(activity.getApplicationContext(), intent.toUri(0), "http://res.example/appimage/shortcut.png", "淘一淘", R.drawable.icon_shortcut);
	}
}
