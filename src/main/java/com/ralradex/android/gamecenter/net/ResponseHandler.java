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

	ResponseHandler(HttpRequestManager httpManager, CallbackSet paramResponseListener, RequestTask paramRequestTask) {
		owner = httpManager;
		listener = paramResponseListener;
		request = paramRequestTask;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (listener != null) {
			listener.notifyBefore(request);
		}
	}

	@Override
	public void onSuccess(int paramInt, JSONObject jb) {
		Logger.d("onSuccess: json = [" + jb.toString() + "]");
		ResponseData data = new ResponseData();
		ResponseStatus status = new ResponseStatus();
		try {
			if (jb.has("status")) {
				JSONObject statusObj = jb.getJSONObject("status");
				if (statusObj != null && statusObj.has("code")) {
					data.code = statusObj.getInt("code");
				}
				if (statusObj != null && statusObj.has("msg")) {
					data.message = statusObj.getString("msg");
				}
			}
			if (jb.has("result")) {
				// Holds whatever JSON value "result" has: object, array or primitive.
				data.result = jb.get("result");
			}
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
			// Malformed JSON becomes an error callback with code -1 and the parser's message.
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
	public void onFailure(Throwable paramThrowable, String paramString) {
		Logger.error("OnFailure:" + paramThrowable.getLocalizedMessage() + ",Content:\n" + paramString);
		ResponseStatus status = new ResponseStatus();
		status.message = paramThrowable.getLocalizedMessage();
		CallbackTask task = new CallbackTask(owner);
		task.listener = listener;
		task.status = status;
		task.request = request;
		task.state = CallbackState.GLCCallbackStateError;
		owner.enqueue(task);
	}
}
