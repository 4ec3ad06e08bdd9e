/*
 * Click handler for the home error overlay's close button and tip text. It runs the wrapped retry
 * listener if there is one, then removes the overlay from the fragment's root view.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
	
	final HomeFragment owner;
	
	private final View.OnClickListener listener;
	private final View view;

	OverlayClickListener(HomeFragment owner, View.OnClickListener listener, View view) {
		this.owner = owner;
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
		if (owner.rootView != null) {
			owner.rootView.removeView(view);
		}
	}
	
}
