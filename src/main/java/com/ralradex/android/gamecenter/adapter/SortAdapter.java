/*
 * Game list adapter for category listings that takes all behaviour from GameListAdapter but never
 * uses the rating layout.
 */
package com.ralradex.android.gamecenter.adapter;

import android.content.Context;

import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.model.GameDetail;

/**
 * 分类adapter
 * 
 */
public class SortAdapter extends GameListAdapter{
	public SortAdapter(Context context) {
		super(context);
	}
	@Override
	protected boolean useRatingLayout(GameDetail info) {
	  return false;
	}
}
