/*
 * Failure handler for adding a favourite; it ignores the task and result, so nothing reports the
 * failure to the user.
 */
package com.ralradex.android.gamecenter.gamelist2;

import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

class NoOpFavoriteErrorCallback implements DataLoadedListener{
	final GameListFragment owner;

	NoOpFavoriteErrorCallback(GameListFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void run(RequestTask task, Object result) {
	}
	
}
