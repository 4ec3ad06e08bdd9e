/*
 * DataLoadedListener that ignores its task and result; passed where a loaded listener is required,
 * it makes that notification do nothing.
 */
package com.ralradex.android.gamecenter.activitys;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.DataLoadedListener;

class SplashEmptyTask implements DataLoadedListener {

	final SplashActivity activity;
	
	SplashEmptyTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		
	}
}
