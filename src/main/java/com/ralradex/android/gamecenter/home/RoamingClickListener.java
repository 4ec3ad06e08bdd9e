/*
 * Shared click handler for the roaming overlay's close button and roaming-setting text, told apart
 * by the clicked view. Close runs the wrapped retry listener if there is one and removes the
 * overlay from the root view. The setting text opens the system data-roaming settings and leaves
 * the overlay shown.
 */
package com.ralradex.android.gamecenter.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

class RoamingClickListener implements View.OnClickListener {
	
	final HomeFragment owner;
	
	private final View closeButton;
	private final View.OnClickListener listener;
	private final View overlay;
	private final TextView roamingText;

	RoamingClickListener(HomeFragment owner, View closeButton, View.OnClickListener listener, View overlay, TextView roamingText) {
		this.owner = owner;
		this.closeButton = closeButton;
		this.listener = listener;
		this.overlay = overlay;
		this.roamingText = roamingText;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(closeButton)) {
            if (listener != null) {
                listener.onClick(v);
            }
            if (owner.rootView != null) {
                owner.rootView.removeView(overlay);
            }
        } else if (v.equals(roamingText)) {
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            owner.startActivity(intent);
        }
	}
	
}
