/*
 * Click handler for the empty-favorites tip. It forwards the click to the wrapped listener if
 * there is one, then requests board 0 with OpenFirstBannerCallback as its main callback. Finally
 * it removes the tip view from the fragment's container.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;

class FavorTipClickListener implements View.OnClickListener {

	final FavorFragment owner;
	
	private final View.OnClickListener listener;
	private final View view;

	FavorTipClickListener(FavorFragment owner, View.OnClickListener listener, View view) {
		this.owner = owner;
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}

		CallbackSet callbacks = new CallbackSet();
		callbacks.mainCallback = new OpenFirstBannerCallback(this);
		RequestManager.getInstance().loadBoard(0, callbacks);

		if (owner.container != null) {
			owner.container.removeView(view);
		}
	}

}
