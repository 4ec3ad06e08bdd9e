/*
 * Retry button handler that re-runs the owning RecommendFragment's board request through its
 * parent error callback.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class RecommendErrorRetryClickListener implements View.OnClickListener {

	final RecommendErrorCallback parent;

	RecommendErrorRetryClickListener(RecommendErrorCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.loadRecommend();
	}
}
