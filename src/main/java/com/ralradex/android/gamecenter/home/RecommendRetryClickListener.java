/*
 * Retry handler for an empty recommend result; a click asks the owning RecommendFragment to
 * request board 3 again.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class RecommendRetryClickListener implements View.OnClickListener {

	final RecommendLoadedCallback parent;

	RecommendRetryClickListener(RecommendLoadedCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadRecommend();
	}
}
