/*
 * Game list adapter for filter results that takes all behaviour from GameListAdapter except that
 * it turns off the rating layout for every item.
 */
package com.ralradex.android.gamecenter.adapter;

import android.content.Context;

import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.model.GameDetail;

/**
 * 筛选adapter
 * 
 */
public class FilterAdapter extends GameListAdapter{
	public FilterAdapter(Context context) {
		super(context);
	}
	@Override
	protected boolean useRatingLayout(GameDetail info) {
	  return false;
	}
	
}
