/*
 * Drives the splash screen by messages. msgLoad shows one random unused status text and
 * reschedules itself every five seconds. msgNext cancels that loop and opens the main screen.
 */
package com.ralradex.android.gamecenter.activitys;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	
	final SplashActivity activity;
	
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SplashActivity.msgLoad:
			try {
				if (activity.textList.size() > 0) {
					// Removing the chosen text means none repeats. With 3 texts, the last appears
					// at 10 seconds, and at 15 the empty list ends the loop.
					String text = activity.textList.remove((int)(Math.random() * activity.textList.size()));
					activity.statusView.setText(text);
					sendEmptyMessageDelayed(SplashActivity.msgLoad, 5000);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				removeMessages(SplashActivity.msgLoad);
				activity.goToMain();
			}
			break;
		case SplashActivity.msgNext:
			removeMessages(SplashActivity.msgLoad);
			activity.goToMain();
			break;
		}
	}
}
