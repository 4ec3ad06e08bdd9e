/*
 * Receives the HTTP client's events for one request and turns them into listener calls. onStart
 * notifies the listener directly, while onSuccess and onFailure build a CallbackTask and hand it
 * to HttpRequestManager.enqueue, so those results reach the listener on the dispatcher thread.
 */
package com.ralradex.android.gamecenter.net;

import com.ralradex.android.gamecenter.request.CallbackSet;

import net.ralradex.sharesdk.http.JsonResponseHandler;
import net.ralradex.sharesdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据请求回调
 *
 */
class ResponseHandler extends JsonResponseHandler {
	final HttpRequestManager owner;

	private final CallbackSet listener;
	private final RequestTask request;

	ResponseHandler(HttpRequestManager httpManager, CallbackSet listener, RequestTask request) {
		owner = httpManager;
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (listener != null) {
			listener.notifyBefore(request);
		}
	}

	@Override
	public void onSuccess(int statusCode, JSONObject json) {
		Logger.d("onSuccess: json = [" + json.toString() + "]");
		ResponseData data = new ResponseData();
		ResponseStatus status = new ResponseStatus();
		try {
			// Expects a status object holding code and msg, plus a result field. A body without
			// status keeps code -1 and so takes the error path.
			if (json.has("status")) {
				JSONObject statusObj = json.getJSONObject("status");
				if (statusObj != null && statusObj.has("code")) {
					data.code = statusObj.getInt("code");
				}
				if (statusObj != null && statusObj.has("msg")) {
					data.message = statusObj.getString("msg");
				}
			}
			if (json.has("result")) {
				data.result = json.get("result");
			}
			// Example: code 0 goes to notifyMain with the data, while code -2 copies code and msg
			// into a ResponseStatus for notifyAfter.
			if (data.code >= 0) {
				CallbackTask task = new CallbackTask(owner);
				task.listener = listener;
				task.response = data;
				task.request = request;
				task.state = CallbackState.GLCCallbackStateSuccess;
				owner.enqueue(task);
			} else {
				status.code = data.code;
				status.message = data.message;
				CallbackTask task = new CallbackTask(owner);
				task.listener = listener;
				task.status = status;
				task.request = request;
				task.state = CallbackState.GLCCallbackStateError;
				owner.enqueue(task);
			}
		} catch (JSONException e) {
			status.message = e.getLocalizedMessage();
			CallbackTask task = new CallbackTask(owner);
			task.listener = listener;
			task.status = status;
			task.request = request;
			task.state = CallbackState.GLCCallbackStateError;
			owner.enqueue(task);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.error("OnFailure:" + error.getLocalizedMessage() + ",Content:\n" + content);
		ResponseStatus status = new ResponseStatus();
		// Transport failures carry code -1 and the throwable's message.
		status.message = error.getLocalizedMessage();
		CallbackTask task = new CallbackTask(owner);
		task.listener = listener;
		task.status = status;
		task.request = request;
		task.state = CallbackState.GLCCallbackStateError;
		owner.enqueue(task);
	}
}
