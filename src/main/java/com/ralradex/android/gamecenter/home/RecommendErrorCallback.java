/*
 * Reacts to a failed recommend board load by showing an error view when a network is available, or
 * a no-network view otherwise. Both retry by calling loadRecommend() on the owning fragment.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.DataLoadedListener;

import net.ralradex.sharesdk.util.NetworkUtils;

class RecommendErrorCallback implements DataLoadedListener {

	final RecommendFragment owner;

	RecommendErrorCallback(RecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run(RequestTask task, Object result) {
		View.OnClickListener onClickListener = new RecommendErrorRetryClickListener(this);
		if (NetworkUtils.isNetworkAvailable(GCApplication.getContext())) {
			owner.addErrorView(onClickListener);
		} else {
			owner.addNoNetworkView(onClickListener);
		}
	}
}
