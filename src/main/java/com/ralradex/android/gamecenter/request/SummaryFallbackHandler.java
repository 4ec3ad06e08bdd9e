/*
 * Failure path for an app-summary request: the failure result goes to notifyAfter only if the
 * caller was not already served cached apps. Otherwise it is dropped.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class SummaryFallbackHandler implements DataLoadedListener {

	final RequestManager manager;

	private final boolean cached;

	private final CallbackSet callbacks;

	SummaryFallbackHandler(RequestManager wrapper, boolean cached, CallbackSet callbacks) {
		manager = wrapper;
		this.cached = cached;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		if (!cached) {
			callbacks.notifyAfter(task, result);
		}
	}

}
