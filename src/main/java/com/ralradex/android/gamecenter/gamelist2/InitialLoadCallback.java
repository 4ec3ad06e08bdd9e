/*
 * Success handler for the category summary. It hides the loading view, copies the returned list
 * into the fragment's category and adapter, and starts the first page through refreshList. An
 * empty game list instead shows the initial tip when a network is available, and its button
 * reloads the same category with the same refresh flag.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.NetworkUtils;

class InitialLoadCallback implements DataChangedListener
{
	private final int categoryId;
	final GameListFragment owner;
	private final boolean forceRefresh;

	
	InitialLoadCallback(GameListFragment owner,int categoryId,boolean forceRefresh)
	{
		this.owner = owner;
		this.categoryId=categoryId;
		this.forceRefresh=forceRefresh;
	}
	@Override
	public void run(RequestTask task, Object result) {
		owner.loadingView.setVisibility(View.GONE);
		GameCategory category=(GameCategory) result;
		// A null result changes nothing beyond hiding the loading view.
		if(category!=null)
		{
			if(owner.category.getInfo()!=null)
			{
				owner.setPageName(owner.category.getInfo().name);
			}
			owner.category.setList(category.getList());
			// If the copied list is null, the adapter is left as it was and no tip is shown.
			if(owner.category.getList()!=null)
			{
				owner.adapter.setItems(owner.category.getList().games);
				if(owner.adapter.getItems().size()>0)
				{
					owner.refreshList();
				}
				else
				{
					ReloadCategoryClickListener clickListener=new ReloadCategoryClickListener(this,categoryId,forceRefresh);
					if(NetworkUtils.isNetworkAvailable(GCApplication.getContext()))
					{
						owner.addTipView(clickListener);
					}
					
				}
			}
		}
	}
	
}
