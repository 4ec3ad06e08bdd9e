/*
 * Retry button handler for a failed category load that reloads the same category id with
 * needRefresh false.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener
{
	private final int categoryId;
	final LoadErrorCallback parent;
	
	RetryLoadClickListener(LoadErrorCallback parent,int categoryId)
	{
		this.parent = parent;
		this.categoryId=categoryId;
	}
	@Override
	public void onClick(View v) {
		
		parent.owner.loadCategory(categoryId,false);
		
	}

}
