/*
 * Handles an app-types response by parsing its JSON result into a map through the shared cache's
 * parseIntMap and passing the map to notifyMain of the outer callback set.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import java.util.Map;

import org.json.JSONObject;

class AppTypesHandler implements DataChangedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	AppTypesHandler(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		Map types = this.manager.cache.parseIntMap((JSONObject) data.result);
		// With null callbacks the map is still parsed, but no one is notified.
		if (callbacks != null) {
			callbacks.notifyMain(task, types);
		}
	}

}
