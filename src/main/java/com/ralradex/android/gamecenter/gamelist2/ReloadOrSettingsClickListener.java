/*
 * Click handler for the no-network overlay that tells its two buttons apart by comparing the
 * clicked view with the views passed to the constructor. The settings button leaves the overlay in
 * place, so the overlay is still shown when the user returns.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * reloadButton runs the listener and removes the tip, and settingsButton opens the system data
 * roaming settings.
 */
class ReloadOrSettingsClickListener implements View.OnClickListener
{
	private final View reloadButton;
	private final View.OnClickListener listener;
	private final TextView settingsButton;
	final GameListFragment owner;
	private final View tipView;

	
	ReloadOrSettingsClickListener(GameListFragment owner,View reloadButton,View.OnClickListener listener,View tipView,TextView settingsButton)
	{
		this.owner = owner;
		this.reloadButton=reloadButton;
		this.listener=listener;
		this.tipView=tipView;
		this.settingsButton=settingsButton;
	}
	@Override
	public void onClick(View v) {

		// A click from any other view does nothing.
		if(v.equals(reloadButton))
		{
			if(listener!=null)
			{
				listener.onClick(v);
			}
			if(owner.container!=null)
			{
				owner.container.removeView(this.tipView);
			}
		}
		else if(v.equals(settingsButton))
		{
			Intent intent=new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
            // Started from the fragment, so the fragment must still be attached to an activity.
            owner.startActivity(intent);
		}

	}
}
