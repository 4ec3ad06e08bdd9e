/*
 * Receives the board list requested by DismissAndOpenBannerListener and opens its first category
 * through GCApplication.openBanner. A null or empty list does nothing, and a result of another
 * type is caught and printed.
 */
package com.ralradex.android.gamecenter.gamelist2;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.ArrayList;

class OpenFirstBannerCallback implements DataChangedListener
{
	final DismissAndOpenBannerListener owner;

	
	OpenFirstBannerCallback(DismissAndOpenBannerListener owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		try
		{
			ArrayList<GameCategory >list=(ArrayList<GameCategory >) result;
			if(list!=null && list.size()>0)
			{
				GameCategory category=list.get(0);
				GCApplication.openBanner(category);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		
}
