/*
 * Calling onResult has no effect: its body is empty, and this class never reads the GamesFragment
 * stored in owner.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.ResultCallback;

/**
 * Result callback for GamesFragment that ignores its task.
 */
class NoOpGamesStartCallback implements ResultCallback {

	final GamesFragment owner;

	NoOpGamesStartCallback(GamesFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(RequestTask task) {

	}
}
