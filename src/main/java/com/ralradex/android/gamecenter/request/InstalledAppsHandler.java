/*
 * Handles the installed-apps response by parsing its apps into the shared cache, then calls
 * notifyMain with null. The parsed apps are not passed along in the callback.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import org.json.JSONObject;

class InstalledAppsHandler implements DataChangedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	InstalledAppsHandler(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		manager.cache.parseApps((JSONObject) data.result);
		if (callbacks != null) {
			callbacks.notifyMain(task, null);
		}
	}

}
