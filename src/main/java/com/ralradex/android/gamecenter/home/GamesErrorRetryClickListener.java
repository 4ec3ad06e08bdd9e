/*
 * Retry button handler that re-runs the owning GamesFragment's game load, reached through its
 * parent error callback.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class GamesErrorRetryClickListener implements View.OnClickListener {

	final GamesErrorCallback parent;

	GamesErrorRetryClickListener(GamesErrorCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadGames();
	}
}
