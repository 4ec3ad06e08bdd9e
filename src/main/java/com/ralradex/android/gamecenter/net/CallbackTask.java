/*
 * Carries one finished request's outcome to its CallbackSet. On success deliver calls notifyMain
 * with the response, on error it calls notifyAfter with the status, and with no listener it does
 * nothing.
 */
package com.ralradex.android.gamecenter.net;

import com.ralradex.android.gamecenter.request.CallbackSet;

class CallbackTask {
	public int priority;
	public ResponseData response;
	public ResponseStatus status;
	public CallbackSet listener;
	public CallbackState state;
	public RequestTask request;
	final HttpRequestManager owner;

	public CallbackTask(HttpRequestManager httpManager) {
		owner = httpManager;
		state = CallbackState.GLCCallbackStateSuccess;
		// Every task starts at priority 0, so PriorityComparator treats them as equal.
		priority = 0;
	}

	public void deliver() {
		switch (state) {
		case GLCCallbackStateSuccess:
			if (listener != null) {
				listener.notifyMain(request, response);
			}
			break;
		case GLCCallbackStateError:
			if (listener != null) {
				listener.notifyAfter(request, status);
			}
			break;
		}
	}

}
