/*
 * Supplies a ResultCallback whose onResult ignores the task; this class never reads the
 * GameListFragment kept in owner.
 */
package com.ralradex.android.gamecenter.gamelist2;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

/**
 * Empty before-step for loadCategory.
 */
class NoOpCategoryStartCallback implements ResultCallback
{
	final GameListFragment owner;

	NoOpCategoryStartCallback(GameListFragment owner)
	{
		this.owner = owner;
	}	

	@Override
	public void onResult(RequestTask task) {
	}
}
