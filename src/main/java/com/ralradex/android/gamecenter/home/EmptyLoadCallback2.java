package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.ResultCallback;

/**
 * Result callback for RecommendFragment that ignores its task.
 */
class EmptyLoadCallback2 implements ResultCallback {

	final RecommendFragment owner;

	EmptyLoadCallback2(RecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(RequestTask task) {

	}
}
