/*
 * DataChangedListener whose run ignores both the task and the result, so firing it has no effect
 * at all.
 */
package com.ralradex.android.gamecenter.activitys;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.DataChangedListener;

class SplashEmptyCallback implements DataChangedListener {

	final SplashActivity activity;
	
	SplashEmptyCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		
	}
}
