/*
 * Retry handler that GameListLoadErrorCallback puts on the error or no-network tip; a click
 * reaches the fragment through parent.owner and calls loadGames again.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import java.util.List;

class RetryGameListClickListener implements View.OnClickListener
{
	private final List games;
	final GameListLoadErrorCallback parent;
	
	RetryGameListClickListener(GameListLoadErrorCallback parent,List games)
	{
		this.parent = parent;
		this.games=games;
	}
	@Override
	public void onClick(View v) {
		// Retries with the same page list that failed.
		parent.owner.loadGames(games);
	}

}
