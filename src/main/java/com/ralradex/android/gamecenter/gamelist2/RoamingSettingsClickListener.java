package com.ralradex.android.gamecenter.gamelist2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * view is the retry button, view0 is the whole tip, and returnView opens the system data roaming
 * settings.
 */
class RoamingSettingsClickListener implements View.OnClickListener
{
	private final View view;
	private final View.OnClickListener listener;
	private final TextView returnView;
	final GameListFragment owner;
	private final View view0;

	
	RoamingSettingsClickListener(GameListFragment owner,View view,View.OnClickListener listener,View view0,TextView returnView)
	{
		this.owner = owner;
		this.view=view;
		this.listener=listener;
		this.view0=view0;
		this.returnView=returnView;
	}
	@Override
	public void onClick(View v) {

		// Clicks are matched against the exact button instances passed in. A click on the settings
		// button leaves the tip in place.
		if(v.equals(view))
		{
			if(listener!=null)
			{
				listener.onClick(v);
			}
			if(owner.container!=null)
			{
				owner.container.removeView(this.view0);
			}
		}
		else if(v.equals(returnView))
		{
			Intent intent=new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
            owner.startActivity(intent);
		}

	}
}
