/*
 * Before-callback for the home tab request in loadTabs; onResult is empty, so this step changes
 * nothing in the fragment.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

class NoOpHomeListStartCallback implements ResultCallback {
	
	final HomeFragment owner;
	
	NoOpHomeListStartCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(RequestTask task) {
	}

}
