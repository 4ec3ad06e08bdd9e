/*
 * Main callback for the home tab request. It wraps each returned category in a GameListFragment,
 * in result order, and hands the list to HomeFragment.setItems.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.adapter.CategoryAdapter;
import com.ralradex.android.gamecenter.adapter.RankAdapter;
import com.ralradex.android.gamecenter.adapter.SortAdapter;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.ArrayList;

class HomeListLoadCallback implements DataChangedListener {
	
	final HomeFragment owner;
	
	HomeListLoadCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		ArrayList<GameCategory> homeList = (ArrayList<GameCategory>) result;
		
		// A null result leaves the current tabs as they are; an empty list replaces them with no
		// tabs.
		if (homeList != null) {
			ArrayList<GameListFragment> fragments = new ArrayList<GameListFragment>();
			for (GameCategory gameCategory : homeList) {
				GameListFragment fragment = new GameListFragment().setCategory(gameCategory);
				// Categories 13, 15 and 14 get CategoryAdapter, RankAdapter and SortAdapter; any
				// other id keeps the fragment's own adapter.
				if (gameCategory.getId() == 13) {
					fragment.setAdapter(new CategoryAdapter(GCApplication.getContext()));
				} else if (gameCategory.getId() == 15) {
					fragment.setAdapter(new RankAdapter(GCApplication.getContext()));
				} else if (gameCategory.getId() == 14) {
					fragment.setAdapter(new SortAdapter(GCApplication.getContext()));
				}
				fragments.add(fragment);
			}
			
			owner.setItems(fragments);
		}
	}

}
