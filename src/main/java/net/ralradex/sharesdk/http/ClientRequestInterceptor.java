/*
 * Runs on every request the AsyncHttpClient sends: it asks for gzip unless the request already
 * names an encoding, then copies the client's clientHeaders, read at send time so later additions
 * apply.
 */
package net.ralradex.sharesdk.http;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks for gzip and adds the client's headers (AsyncHttpClient.addHeader) to every request.
 */
public class ClientRequestInterceptor implements HttpRequestInterceptor {
	private final AsyncHttpClient client;

	public ClientRequestInterceptor(AsyncHttpClient client) {
		this.client = client;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding"))
			request.addHeader("Accept-Encoding", "gzip");
		// Each header is added rather than set, so a name the request already carries is sent
		// twice.
		for (Object name : client.clientHeaders.keySet())
			request.addHeader((String) name, (String) client.clientHeaders.get(name));
	}
}
