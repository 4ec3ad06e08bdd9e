/*
 * Calling onResult changes nothing: its body is empty, and this class never reads the
 * RecommendFragment kept in owner.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.ResultCallback;

/**
 * Result callback for RecommendFragment that ignores its task.
 */
class NoOpRecommendStartCallback implements ResultCallback {

	final RecommendFragment owner;

	NoOpRecommendStartCallback(RecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(RequestTask task) {

	}
}
