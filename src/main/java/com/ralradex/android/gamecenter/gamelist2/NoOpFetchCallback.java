package com.ralradex.android.gamecenter.gamelist2;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

/**
 * Empty before-step for loadCategory.
 */
class NoOpFetchCallback implements ResultCallback
{
	final GameListFragment owner;

	NoOpFetchCallback(GameListFragment owner)
	{
		this.owner = owner;
	}	

	@Override
	public void onResult(RequestTask task) {
	}
}
