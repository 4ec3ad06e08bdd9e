/*
 * Tip button handler that reloads the same category with the same forceRefresh flag as the
 * InitialLoadCallback that found no games.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

class ReloadCategoryClickListener implements View.OnClickListener
{
	private final int categoryId;
	final InitialLoadCallback parent;
	private final boolean forceRefresh;

	
	ReloadCategoryClickListener(InitialLoadCallback parent,int categoryId,boolean forceRefresh)
	{
		this.parent = parent;
		this.categoryId=categoryId;
		this.forceRefresh=forceRefresh;
	}
	@Override
	public void onClick(View v) {
		parent.owner.loadCategory(categoryId,this.forceRefresh);
	}

}
