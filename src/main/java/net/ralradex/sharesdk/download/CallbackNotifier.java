/*
 * Runs a loaded string result through the registered callback, and only when both the callback and
 * the result are non-null.
 */
package net.ralradex.sharesdk.download;

class CallbackNotifier implements Runnable {
	final CallbackPoster poster;
	private final String result;

	CallbackNotifier(CallbackPoster poster, String result) {
		this.poster = poster;
		this.result = result;
	}

	@Override
	public void run() {

		// A null result, such as from a failed load, produces no callback at all, so listeners
		// never see null.
		if (poster.loader.callback != null && result != null) {
			poster.loader.callback.onResult(result);
		}
	}
}
