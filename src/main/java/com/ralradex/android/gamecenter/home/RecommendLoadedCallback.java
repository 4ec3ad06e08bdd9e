/*
 * Handles the recommend board result. The first category becomes the fragment's category and its
 * games are loaded. A null or empty list shows an error view when online, or a no-network view
 * otherwise, each with a retry that requests the board again.
 */
package com.ralradex.android.gamecenter.home;

import java.util.ArrayList;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.DataChangedListener;

import net.ralradex.sharesdk.util.NetworkUtils;

class RecommendLoadedCallback implements DataChangedListener {

	final RecommendFragment owner;

	RecommendLoadedCallback(RecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run(RequestTask task, Object result) {
		ArrayList list = (ArrayList) result;
		if (list != null && list.size() > 0) {
			// Only index 0 is used; any other categories returned are ignored.
			owner.setCategory((GameCategory) list.get(0));
			owner.loadCategory(owner.category.getId(), true);
		} else {
			View.OnClickListener onClickListener = new RecommendRetryClickListener(
					this);
			if (NetworkUtils.isNetworkAvailable(GCApplication.getContext())) {
				owner.addErrorView(onClickListener);
			} else {
				owner.addNoNetworkView(onClickListener);
			}
		}
	}
}
