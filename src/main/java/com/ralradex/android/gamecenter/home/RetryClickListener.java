package com.ralradex.android.gamecenter.home;

import android.view.View;

/**
 * Retrying from the empty-result view restarts the whole games load.
 */
class RetryClickListener implements View.OnClickListener {

	final RecordLoadCallback parent;

	RetryClickListener(RecordLoadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadGames();
	}
}
