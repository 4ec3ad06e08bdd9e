/*
 * Before-callback for the favor board request in loadFavors; onResult is empty, so this step
 * changes nothing in the fragment.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

class NoOpFavorStartCallback implements ResultCallback {
	
	final FavorFragment owner;
	
	NoOpFavorStartCallback(FavorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(RequestTask task) {
	}

}
