/*
 * Before slot of the outer set from createCallbacks: when a request starts, it notifies the
 * caller's own callbacks through notifyBeforeAsync, and does nothing if the caller gave none.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class StartForwarder implements ResultCallback {

	final RequestManager manager;

	private final CallbackSet callbacks;

	StartForwarder(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	/*
	 * 当一个动作执行之前调用
	 */
	@Override
	public void onResult(final RequestTask task) {
		if (callbacks != null) {
			callbacks.notifyBeforeAsync(task);
		}
	}

}
