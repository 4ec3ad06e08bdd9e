package com.ralradex.android.gamecenter.adapter;

import android.content.Context;

import com.ralradex.android.gamecenter.adapter.gamelist.BaseGameListAdapter;

/**
 * 排行adapter
 * 
 */
public class RankAdapter extends BaseGameListAdapter{
	/**
	 * Adds nothing to BaseGameListAdapter; all list behaviour comes from the base.
	 */
	public RankAdapter(Context context) {
		super(context);
	}
}
