package com.ralradex.android.gamecenter.adapter;

import android.content.Context;

import com.ralradex.android.gamecenter.gamelist.GameListAdapter;

/**
 * 排行adapter
 * 
 */
public class RankAdapter extends GameListAdapter{
	/**
	 * Adds nothing to GameListAdapter; all list behaviour comes from the base.
	 */
	public RankAdapter(Context context) {
		super(context);
	}
}
