/*
 * Main slot of the outer set from createCallbacks: it passes each result unchanged to the caller's
 * callbacks through notifyMainAsync, and does nothing when the caller gave none.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class ResponseForwarder implements DataChangedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	ResponseForwarder(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		if (callbacks != null) {
			callbacks.notifyMainAsync(task, result);
		}
	}

}
