/*
 * Main callback for the favor board request. It takes the first category of the result, sets it on
 * the fragment, and fills the adapter, or calls loadCategory when that category's list is empty. A
 * null or empty result shows an error overlay, or a no-network overlay, whose retry reruns
 * loadFavors.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.NetworkUtils;

import java.util.ArrayList;

class FavorLoadedCallback implements DataChangedListener {
	
	final FavorFragment owner;
	
	FavorLoadedCallback(FavorFragment owner) {
		this.owner = owner;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run(RequestTask task, Object result) {
		ArrayList<GameCategory> categories = (ArrayList<GameCategory>) result;
		
		if (categories != null && categories.size() > 0) {
			try {
				// Only the first category is used; any further entries are ignored.
				GameCategory gameCategory = categories.get(0);
				owner.setCategory(gameCategory);
				
				if (owner.category != null && owner.category.getList() != null && owner.category.getList().games.size() > 0) {
					owner.adapter.setItems(owner.category.getList().games);
					owner.refreshList();
				} else {
					owner.loadCategory(owner.category.getId(), false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			View.OnClickListener retry = new FavorRetryClickListener(this);
			if (NetworkUtils.isNetworkAvailable(GCApplication.getContext())) {
				owner.addErrorView(retry);
			} else {
				owner.addNoNetworkView(retry);
			}
		}
	}

}
