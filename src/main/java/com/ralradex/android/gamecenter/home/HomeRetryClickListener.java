/*
 * Retry click for the home overlays; reruns loadTabs on the HomeFragment reached through the error
 * callback.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {

	final HomeErrorCallback owner;

	HomeRetryClickListener(HomeErrorCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.loadTabs();
	}
	
}
