/*
 * Answers the board 0 request made by FavorTipClickListener by opening the list's first category
 * as a banner; a null or empty list opens nothing.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.ArrayList;

class OpenFirstBannerCallback implements DataChangedListener {
	
	final FavorTipClickListener owner;
	
	OpenFirstBannerCallback(FavorTipClickListener owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run(RequestTask task, Object result) {
		try {
			// A result that is not an ArrayList throws ClassCastException here, which the catch
			// only prints.
			ArrayList<GameCategory> categories = (ArrayList<GameCategory>) result;
			
			if (categories != null && categories.size() > 0) {
				GCApplication.openBanner(categories.get(0));				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
