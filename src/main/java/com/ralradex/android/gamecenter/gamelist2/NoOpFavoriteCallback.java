/*
 * A DataChangedListener tied to one GameListFragment whose callback takes no action.
 */
package com.ralradex.android.gamecenter.gamelist2;

import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

class NoOpFavoriteCallback implements DataChangedListener{
	final GameListFragment owner;

	NoOpFavoriteCallback(GameListFragment owner)
	{
		this.owner = owner;
	}
	/**
	 * Both task and result are ignored, so a call changes nothing in owner.
	 */
	@Override
	public void run(RequestTask task, Object result) {
	}
	
}
