/*
 * Passes a failure result unchanged to the caller's own callbacks through notifyAfterAsync.
 * createCallbacks installs it in the after slot of the outer set.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class FailureForwarder implements DataLoadedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	FailureForwarder(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		if (callbacks != null) {
			callbacks.notifyAfterAsync(task, result);
		}
	}

}
