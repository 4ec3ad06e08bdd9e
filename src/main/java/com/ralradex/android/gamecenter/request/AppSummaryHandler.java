/*
 * Handles an app-summary response by parsing its summaries into the shared cache. Unless the
 * caller was already served from the cache, it then resolves the requested ids against the cache
 * and sends that list to notifyMain.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import java.util.ArrayList;
import java.util.List;

import net.ralradex.sharesdk.util.Logger;

import org.json.JSONObject;

class AppSummaryHandler implements DataChangedListener {

	final RequestManager manager;

	private final String ext;

	private final boolean cached;

	private final List ids;

	private final CallbackSet callbacks;

	AppSummaryHandler(RequestManager wrapper, String ext, boolean cached, List ids, CallbackSet callbacks) {
		manager = wrapper;
		this.ext = ext;
		this.cached = cached;
		this.ids = ids;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		// The raw result is logged only when ext equals use, ignoring case.
		if ("use".equalsIgnoreCase(ext)) { //我的游戏
			Logger.d("mygamesSummary:\n" + data.result);
		}

		manager.cache.parseSummaries((JSONObject) data.result);
		// cached is true when loadAppSummary already gave the caller this list, so the parsed data
		// is stored without a second notification.
		if (!cached) {
			ArrayList target = manager.cache.resolveApps(ids);
			if (callbacks != null) {
				callbacks.notifyMain(task, target);
			}
		}
	}

}
