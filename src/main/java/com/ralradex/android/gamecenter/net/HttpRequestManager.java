/*
 * Sends GET and POST requests to the base URL from UrlConfig and turns their results into
 * callbacks on one background thread. Each call signs the parameters, builds a RequestTask,
 * attaches a ResponseHandler to it and starts the request on a shared AsyncHttpClient. The handler
 * later wraps the outcome in a CallbackTask and calls enqueue, which adds it to callbackQueue and
 * wakes the CallbackDispatcher thread started with the singleton.
 */
package com.ralradex.android.gamecenter.net;

import android.content.Context;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.CallbackSet;

import java.util.PriorityQueue;

import net.ralradex.sharesdk.http.AsyncHttpClient;
import net.ralradex.sharesdk.http.JsonResponseHandler;
import net.ralradex.sharesdk.http.RequestParams;
import net.ralradex.sharesdk.http.SignUtils;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.ParamsBuilder;

import org.apache.http.Header;

/**
 * 描述：所有请求发起和请求结束回调管理类
 *
 */
public class HttpRequestManager {

	/**
	 * Created when the class loads, so the dispatcher thread starts on first use of the class.
	 */
	private static HttpRequestManager instance = new HttpRequestManager();

	private AsyncHttpClient httpClient = null;

	PriorityQueue callbackQueue;

	private HttpRequestManager() {
		// Initial capacity is 100, and PriorityComparator orders tasks by ascending priority.
		callbackQueue = new PriorityQueue(100, new PriorityComparator(this));
		new Thread(new CallbackDispatcher(this)).start();
	}

	public static HttpRequestManager getInstance() {
		return instance;
	}

	private AsyncHttpClient getClient(Context ctx) {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
		}
		// Headers from ParamsBuilder are added on every call, not only when the client is created.
		for (Header header : ParamsBuilder.getHeaders(ctx)) {
			if (header != null) {
				httpClient.addHeader(header.getName(), header.getValue());
			}
		}
		return httpClient;
	}

	void enqueue(CallbackTask task) {
		// This is the same lock CallbackDispatcher waits on; calling notify without holding it
		// would throw IllegalMonitorStateException.
		synchronized (callbackQueue) {
			callbackQueue.add(task);
			callbackQueue.notify();
		}
	}

	private JsonResponseHandler newHandler(RequestTask request,
			CallbackSet listener) {
		// The handler is kept on the request so callers can reach it through the returned
		// RequestTask.
		request.handler = new ResponseHandler(this, listener, request);
		return request.handler;
	}

	public RequestTask get(String url, RequestParams param, CallbackSet listener) {
		url = UrlConfig.getBaseUrl() + url;
		Logger.d("HttpGet:" + url);
		if (param != null) {
			// Signs with the full URL and the parameters before psw is added, so the signature
			// does not cover itself. Null params send no signature.
			String psw = SignUtils.sign(param.getParams(), url);
			if (null != psw) {
				param.put("psw", psw);
			}
		}
		RequestTask request = new RequestTask();
		request.url = url;
		request.params = param;
		request.listener = listener;
		getClient(GCApplication.getContext()).get(url, param, newHandler(request, listener));
		return request;
	}

	public RequestTask post(String url, RequestParams param, CallbackSet listener) {
		url = UrlConfig.getBaseUrl() + url;
		if (param != null) {
			String psw = SignUtils.sign(param.getParams(), url);
			if (psw != null) {
				param.put("psw", psw);
			}
		}
		RequestTask task = new RequestTask();
		task.url = url;
		task.params = param;
		task.listener = listener;
		getClient(GCApplication.getContext()).post(url, param, newHandler(task, listener));
		return task;
	}

}
