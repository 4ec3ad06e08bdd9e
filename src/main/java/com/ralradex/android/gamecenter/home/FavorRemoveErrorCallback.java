/*
 * After-callback for a favorite removal; run is empty, so a failed removal leaves the game already
 * gone from the local list.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

class FavorRemoveErrorCallback implements DataLoadedListener {
	
	final FavorFragment owner;
	
	FavorRemoveErrorCallback(FavorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run(RequestTask task, Object result) {
	}

}
