/*
 * Retry click for the overlay from FavorRetryCallback; each click reruns loadFavors on the
 * fragment reached through that callback.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class FavorErrorRetryClickListener implements View.OnClickListener {
	
	final FavorRetryCallback owner;
	
	FavorErrorRetryClickListener(FavorRetryCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.loadFavors();
	}
	
}
