/*
 * Retry handler for an empty games result; a click asks the owning GamesFragment to load the games
 * board again.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class GamesRetryClickListener implements View.OnClickListener {

	final GamesLoadedCallback parent;

	GamesRetryClickListener(GamesLoadedCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadGames();
	}
}
