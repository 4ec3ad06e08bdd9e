/*
 * Tip button handler that retries loading by calling refreshList on the fragment behind the given
 * load callback.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final GameListLoadCallback owner;
	
	RefreshClickListener(GameListLoadCallback parent)
	{
		this.owner = parent;
	}
	@Override
	public void onClick(View v) {
		owner.owner.refreshList();
	}

}
