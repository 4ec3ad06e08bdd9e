package com.ralradex.android.gamecenter.adapter;

import android.content.Context;

import com.ralradex.android.gamecenter.gamelist.GameListAdapter;

/**
 * 专题adapter
 * 
 */
public class CategoryAdapter extends GameListAdapter{
	/**
	 * Adds nothing to GameListAdapter; all list behaviour comes from the base.
	 */
	public CategoryAdapter(Context context) {
		super(context);
	}
}
