/*
 * Click handler shared by overlay buttons. It runs the wrapped listener first, if there is one,
 * then removes the overlay view from the fragment's container so the list shows again.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	private final View view;
	private final View.OnClickListener listener;
	final GameListFragment owner;

	
	DismissClickListener(GameListFragment owner,View.OnClickListener listener,View view)
	{
		this.owner = owner;
		this.listener=listener;
		this.view=view;
	}
	@Override
	public void onClick(View v) {
		if(listener!=null)
		{
			listener.onClick(v);
		}
		if(owner.container!=null)
		{
			owner.container.removeView(this.view);
		}
	}
	

	
}
