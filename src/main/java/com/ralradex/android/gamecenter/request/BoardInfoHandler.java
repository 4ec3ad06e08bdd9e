/*
 * Handles a board-summary response by parsing its board apps into the shared cache. If no cached
 * board was shown beforehand, it reads the board for boardId back from the cache and passes it to
 * notifyMain.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import org.json.JSONObject;

class BoardInfoHandler implements DataChangedListener {

	final RequestManager manager;

	private final boolean cached;

	private final int boardId;

	private final CallbackSet callbacks;

	BoardInfoHandler(RequestManager wrapper, boolean cached, int boardId, CallbackSet callbacks) {
		manager = wrapper;
		this.cached = cached;
		this.boardId = boardId;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		manager.cache.parseBoardApps((JSONObject) data.result);
		if (!cached) {
			// The false flag matches the cache lookup in loadBoardSummary.
			GameCategory target = manager.cache.getBoard(boardId, false);
			if (callbacks != null) {
				callbacks.notifyMain(task, target);
			}
		}
	}

}
