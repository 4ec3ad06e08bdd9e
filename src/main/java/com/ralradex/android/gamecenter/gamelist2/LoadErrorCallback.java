/*
 * Failure handler for the category summary request. It hides the loading view, logs the status
 * code and message, and overlays an error view, or a no-network view when offline. The overlay's
 * retry reloads the same category without a forced refresh.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseStatus;

import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.NetworkUtils;

class LoadErrorCallback implements DataLoadedListener
{
	private final int categoryId;
	final GameListFragment owner;

	
	LoadErrorCallback(GameListFragment owner,int categoryId)
	{
		this.owner = owner;
		this.categoryId=categoryId;
	}
	@Override
	public void run(RequestTask task, Object result) {
		owner.loadingView.setVisibility(View.GONE);
		// The result must be a ResponseStatus, and its code and message only go to the log.
		ResponseStatus status=(ResponseStatus) result;
		Logger.error(String.format("gamelist loading error.code:%d,msg:%s", 
				status.code,status.message));
		RetryLoadClickListener clickListener=new RetryLoadClickListener(this,categoryId);
		if(NetworkUtils.isNetworkAvailable(GCApplication.getContext()))
		{
			owner.addErrorView(clickListener);
		}
		else
		{
			owner.addNoNetworkView(clickListener);
		}
	}
	
}
