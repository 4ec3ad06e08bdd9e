package com.ralradex.android.gamecenter.home;

import android.view.View;

/**
 * Retrying from the empty-result view requests the recommendation board again.
 */
class RetryClickListener3 implements View.OnClickListener {

	final RecordLoadCallback2 parent;

	RetryClickListener3(RecordLoadCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadRecommend();
	}
}
