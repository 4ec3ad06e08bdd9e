/*
 * After-callback of the favor board request. It adds an error overlay when a network is available
 * and a no-network overlay otherwise. Either overlay gets a retry click that reruns loadFavors on
 * the owning fragment.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.NetworkUtils;

class FavorRetryCallback implements DataLoadedListener {
	
	final FavorFragment owner;
	
	FavorRetryCallback(FavorFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		View.OnClickListener retry = new FavorErrorRetryClickListener(this);
		if (NetworkUtils.isNetworkAvailable(GCApplication.getContext())) {
			owner.addErrorView(retry);
		} else {
			owner.addNoNetworkView(retry);
		}
	}

}
