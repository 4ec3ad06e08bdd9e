package com.ralradex.android.gamecenter.adapter;

import android.content.Context;

import com.ralradex.android.gamecenter.adapter.gamelist.BaseGameListAdapter;

/**
 * 专题adapter
 * 
 */
public class CategoryAdapter extends BaseGameListAdapter{
	/**
	 * Adds nothing to BaseGameListAdapter; all list behaviour comes from the base.
	 */
	public CategoryAdapter(Context context) {
		super(context);
	}
}
