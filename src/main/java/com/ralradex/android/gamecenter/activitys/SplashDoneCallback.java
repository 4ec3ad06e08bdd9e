/*
 * Callback that ignores its task and result and just calls InstalledAppManager's syncInstalled()
 * whenever it fires.
 */
package com.ralradex.android.gamecenter.activitys;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.request.InstalledAppManager;

class SplashDoneCallback implements DataChangedListener {

	final SplashActivity activity;
	
	SplashDoneCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		InstalledAppManager.getInstance().syncInstalled();
	}
}
