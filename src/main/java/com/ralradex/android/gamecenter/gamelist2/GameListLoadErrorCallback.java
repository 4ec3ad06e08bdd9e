/*
 * Failure handler for a page load. It hides the loading view and, only while the list is still
 * empty, overlays an error view, or a no-network view when offline. Both overlays retry the same
 * games through RetryGameListClickListener.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.List;

import net.ralradex.sharesdk.util.NetworkUtils;

class GameListLoadErrorCallback implements DataLoadedListener
{
	private final List games;
	final GameListFragment owner;
	
	GameListLoadErrorCallback(GameListFragment owner,List games)
	{
		this.owner = owner;
		this.games=games;
	}
	@Override
	public void run(RequestTask task, Object result) {
		
		owner.loadingView.setVisibility(View.GONE);
		RetryGameListClickListener listener=new RetryGameListClickListener(this,this.games);
		if(owner.adapter.getCount()<=0)
		{
			if(NetworkUtils.isNetworkAvailable(GCApplication.getContext()))
			{
				owner.addErrorView(listener);
			}
			else
			{
				owner.addNoNetworkView(listener);
			}
		}
	}
	
}
