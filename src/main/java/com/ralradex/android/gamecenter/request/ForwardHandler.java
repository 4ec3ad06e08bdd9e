/*
 * Main handler for favorite updates: it passes the response object unchanged, without parsing or
 * caching it, to notifyMain of the outer callback set.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class ForwardHandler implements DataChangedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	ForwardHandler(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		if (callbacks != null) {
			callbacks.notifyMain(task, result);
		}
	}

}
