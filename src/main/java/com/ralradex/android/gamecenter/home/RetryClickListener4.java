package com.ralradex.android.gamecenter.home;

import android.view.View;

/**
 * Retrying from this view requests the recommendation board again.
 */
class RetryClickListener4 implements View.OnClickListener {

	final PermissionCheckTask2 parent;

	RetryClickListener4(PermissionCheckTask2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadRecommend();
	}
}
