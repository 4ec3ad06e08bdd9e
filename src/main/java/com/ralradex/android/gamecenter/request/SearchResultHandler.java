/*
 * Handles a search response by parsing the matches out of its JSON result through the shared
 * cache's parseMatches and sending that list to notifyMain of the outer callback set.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import java.util.ArrayList;

import org.json.JSONObject;

class SearchResultHandler implements DataChangedListener {

	final RequestManager manager;

	private final CallbackSet callbacks;

	SearchResultHandler(RequestManager wrapper, CallbackSet callbacks) {
		manager = wrapper;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		// The matches are handed straight to the caller, and no flag is checked because searchApps
		// never serves cached results first.
		ArrayList matches = this.manager.cache.parseMatches((JSONObject) data.result);
		if (callbacks != null) {
			callbacks.notifyMain(task, matches);
		}
	}

}
