/*
 * Main callback for a favorite removal; run is empty, because FavorFragment already dropped the
 * game locally when sending the request.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

class FavorRemoveCallback implements DataChangedListener {
	
	final FavorFragment owner;
	
	FavorRemoveCallback(FavorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run(RequestTask task, Object result) {
	}
	
}
