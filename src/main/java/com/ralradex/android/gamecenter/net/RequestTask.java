/*
 * Holds one request's URL, signed parameters, listener and response handler; HttpRequestManager
 * fills it, and it is passed back to listeners.
 */
package com.ralradex.android.gamecenter.net;

import com.ralradex.android.gamecenter.request.CallbackSet;

import net.ralradex.sharesdk.http.JsonResponseHandler;
import net.ralradex.sharesdk.http.RequestParams;

public class RequestTask {

	public String url;

	public RequestParams params;

	public CallbackSet listener;

	public JsonResponseHandler handler;

    public int retryCount = 0;
}
