/*
 * Click handler for the initial tip's button. It runs the wrapped listener if there is one, then
 * requests board 0 with OpenFirstBannerCallback so the first returned category opens as a banner.
 * Finally it removes the tip view from the fragment's container.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;

class DismissAndOpenBannerListener implements View.OnClickListener
{
	private final View view;
	private final View.OnClickListener listener;
	final GameListFragment owner;

	
	DismissAndOpenBannerListener(GameListFragment owner,View.OnClickListener listener,View view)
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
		CallbackSet callbacks=new CallbackSet();
		callbacks.mainCallback=new OpenFirstBannerCallback(this);
		RequestManager.getInstance().loadBoard(0, callbacks);
		
		if(owner.container!=null)
		{
			owner.container.removeView(this.view);
		}
	}
	

	
}
