/*
 * Handles a board-list response by parsing it into the shared cache. If the caller was not already
 * given cached boards, it reads the boards of boardType back from the cache and sends them to
 * notifyMain.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.net.ResponseData;

import java.util.ArrayList;

import net.ralradex.sharesdk.util.Logger;

import org.json.JSONObject;

class BoardListHandler implements DataChangedListener {

	final RequestManager manager;

	/**
	 * This is the requested board type, used to select the stored boards after parsing.
	 */
	private final int boardType;

	private final boolean cached;

	private final CallbackSet callbacks;

	BoardListHandler(RequestManager wrapper, int boardType, boolean cached, CallbackSet callbacks) {
		manager = wrapper;
		this.boardType = boardType;
		this.cached = cached;
		this.callbacks = callbacks;
	}

	@Override
	public void run(final RequestTask task, final Object result) {
		ResponseData data = (ResponseData) result;
		if (boardType == 1) {
			Logger.d("banner boardlist");
		}
		// Parse first: getBoardsOfType below reads what this call stored.
		manager.cache.parseBoardList((JSONObject) data.result);
		// cached means loadBoard already delivered stored boards, so this response only refreshes
		// the cache.
		if (!cached) {
			ArrayList datalist = manager.cache.getBoardsOfType(boardType);
			// If getBoardsOfType returns null, no notification is sent.
			if (datalist != null && callbacks != null) {
				callbacks.notifyMain(task, datalist);
			}
		}
	}

}
