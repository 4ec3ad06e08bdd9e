/*
 * Fetches the response for a loader and saves it when the status is 200. On a 304 it refetches
 * with every flag false, but only when the loader has no cache.
 */
package net.ralradex.sharesdk.download;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

class ResponseTask implements Runnable {
	final StringRequest loader;
	private final boolean useCache;

	ResponseTask(StringRequest loader, boolean useCache) {
		this.loader = loader;
		this.useCache = useCache;
	}

	@Override
	public void run() {
		HttpResponse response = StringRequest.fetchResponse(loader, true, true, useCache);
		if (response != null) {
			try {
				switch (response.getStatusLine().getStatusCode()) {
				case HttpStatus.SC_OK:
					StringRequest.saveResponse(loader, response);
					break;
				case HttpStatus.SC_NOT_MODIFIED:
					// A 304 with nothing cached would leave no content, so a second, unconditional
					// fetch supplies the body.
					if (loader.getCache() == null) {
						response = StringRequest.fetchResponse(loader, false, false, false);
						StringRequest.saveResponse(loader, response);
					}
					break;
				// Other status codes and a null response save nothing, and exceptions are printed
				// and swallowed.
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
