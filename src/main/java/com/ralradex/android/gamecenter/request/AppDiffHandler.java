/*
 * Handles a successful app-diff response by parsing its JSON result into a map through the shared
 * cache's parseIntMap and passing that map to notifyMain of the outer callback set.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import java.util.Map;

import org.json.JSONObject;

class AppDiffHandler implements DataChangedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	AppDiffHandler(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		Map types = this.manager.cache.parseIntMap((JSONObject) data.result);
		// With null callbacks the response is still parsed, but no one is notified.
		if (callbacks != null) {
			callbacks.notifyMain(task, types);
		}
	}

}
