package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.NetworkUtils;

class HomeErrorCallback implements DataLoadedListener {
	
	final HomeFragment owner;
	
	HomeErrorCallback(HomeFragment owner) {
		this.owner = owner;
	}

	/**
	 * Shows a retry overlay that reruns loadTabs: the error tip when a network is available,
	 * otherwise the roaming tip.
	 */
	@Override
	public void run(RequestTask task, Object result) {
		HomeRetryClickListener retry = new HomeRetryClickListener(this);
        if (NetworkUtils.isNetworkAvailable(GCApplication.getContext())) {
        	owner.createOverlay(retry);
        } else {
        	owner.createRoamingOverlay(retry);
        }
	}

}
