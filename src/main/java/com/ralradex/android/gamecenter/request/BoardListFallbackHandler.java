/*
 * Failure path for a board-list request: the failure result goes to notifyAfter only if the caller
 * was not already served cached boards. Otherwise it is dropped.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class BoardListFallbackHandler implements DataLoadedListener {

	final RequestManager manager;

	private final boolean cached;

	private final CallbackSet callbacks;

	BoardListFallbackHandler(RequestManager wrapper, boolean cached, CallbackSet callbacks) {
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
