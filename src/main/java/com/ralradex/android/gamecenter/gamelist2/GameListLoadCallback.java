/*
 * Success handler for a page of app summaries. It hides the loading view, appends each visible
 * game to the adapter, logs hidden ones, and notifies the list. When rows are present it schedules
 * another loadMore one second later. When there are none and a network is available, it shows the
 * initial tip, whose button retries refreshList.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.ArrayList;

import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.NetworkUtils;
import net.ralradex.sharesdk.util.ThreadUtils;

class GameListLoadCallback implements DataChangedListener{
	final GameListFragment owner;

	GameListLoadCallback(GameListFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void run(RequestTask task, Object result) {
		if(owner.loadingView.getVisibility()==View.VISIBLE)
		{
			owner.loadingView.setVisibility(View.GONE);
		}
		// Change notification is turned off so each add does not redraw. A previously empty adapter,
		// or one this page added rows to, is notified here.
		owner.adapter.setNotifyOnChange(false);
		
		// oldCount decides whether to notify. For example, 10 rows before and 10 after skips the
		// notify, while a first fill from 0 always notifies.
		int oldCount=owner.adapter.getCount();
		ArrayList<GameItem>list=(ArrayList<GameItem>) result;
		for(GameItem item:list)
		{
			if(item.visible)
			{
				owner.adapter.add(item);
			}
			else
			{
				GameDetail detail=item.getInfo();
				if(detail!=null)
				{
					Logger.d(String.format("%s is shell,shellpkg:%s,innerpkg:%s", detail.name,detail.packageName,detail.extraInfo));
				}
			}
		}
		
		if(oldCount<=0 || owner.adapter.getCount()!=oldCount)
		{
			owner.adapter.notifyDataSetChanged();
		}
		
		int count=owner.adapter.getCount();
		owner.listView.postInvalidateDelayed(300);
		Logger.d(String.format("gamesize = %d",count));
		// Each successful page with rows schedules the next, so pages keep loading until
		// getNextPage runs dry or the user is scrolling.
		if(count>0)
		{
			
			ThreadUtils.runDelayedOnCurrentLooper(new DelayedLoadMoreRunnable(this), 1000);
		}
		else
		{
			RefreshClickListener clickListener=new RefreshClickListener(this);
			if(NetworkUtils.isNetworkAvailable(GCApplication.getContext()))
			{
				owner.addTipView(clickListener);
			}
		}
	}
	
}
