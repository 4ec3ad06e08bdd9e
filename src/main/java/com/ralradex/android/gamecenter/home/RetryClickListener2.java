package com.ralradex.android.gamecenter.home;

import android.view.View;

/**
 * Retrying from this view restarts the whole games load.
 */
class RetryClickListener2 implements View.OnClickListener {

	final PermissionCheckTask parent;

	RetryClickListener2(PermissionCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadGames();
	}
}
