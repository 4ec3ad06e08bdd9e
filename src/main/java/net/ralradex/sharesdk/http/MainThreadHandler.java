/*
 * A Handler on the Looper of the thread that constructs it, passing every message to its
 * ResponseHandler so callbacks run on that thread.
 */
package net.ralradex.sharesdk.http;

import android.os.Handler;
import android.os.Message;

class MainThreadHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		responseHandler.handleMessage(message);
	}

	final ResponseHandler responseHandler;

	MainThreadHandler(ResponseHandler responsehandler) {
		super();
		responseHandler = responsehandler;
	}
}
