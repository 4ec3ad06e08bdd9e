/*
 * Adapts a ResponseListener to the HTTP layer's ResponseHandler, forwarding success bodies and
 * failures unchanged.
 */
package net.ralradex.sharesdk;

import net.ralradex.sharesdk.http.ResponseHandler;

class CallbackAdapter extends ResponseHandler {
	private final ResponseListener listener;

	CallbackAdapter(ResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String str) {
		// A null listener turns both callbacks into no-ops instead of throwing.
		if (this.listener != null)
			this.listener.onSuccess(str);
	}

	@Override
	public void onFailure(Throwable e, String szResult) {
		if (this.listener != null)
			this.listener.onFailure(e, szResult);
	}
}
