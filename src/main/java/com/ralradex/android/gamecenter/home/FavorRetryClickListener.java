/*
 * Retry click for the overlay that FavorLoadedCallback shows on an empty result; reruns loadFavors
 * on the fragment.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class FavorRetryClickListener implements View.OnClickListener {

	final FavorLoadedCallback owner;

	FavorRetryClickListener(FavorLoadedCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.loadFavors();
	}

}
