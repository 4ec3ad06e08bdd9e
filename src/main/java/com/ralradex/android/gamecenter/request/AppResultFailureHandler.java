/*
 * RequestManager.wrapCallbacks installs this as the outermost after callback, where it filters
 * failure statuses before they reach the request-specific callbacks.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseStatus;

class AppResultFailureHandler implements DataLoadedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	AppResultFailureHandler(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseStatus state = (ResponseStatus) result;
		// A status code of -2 stops here, so no failure callback fires for it.
		if (state.code == -2) {
			return;
		}
		if (callbacks != null) {
			callbacks.notifyAfter(task, state);
		}
	}

}
