/*
 * Gives loadGames a ResultCallback that returns at once, touching neither the task nor the stored
 * GameListFragment, so the before-step changes nothing.
 */
package com.ralradex.android.gamecenter.gamelist2;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

/**
 * Empty before-step for loadGames.
 */
class NoOpGameListStartCallback implements ResultCallback
{
	final GameListFragment owner;

	NoOpGameListStartCallback(GameListFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onResult(RequestTask task) {
		
	}

}
