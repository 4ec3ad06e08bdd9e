package net.ralradex.sharesdk.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Replaces a gzip-encoded response entity with its body inflated by GzipEntity.
 */
public class ClientResponseInterceptor implements HttpResponseInterceptor {
	/**
	 * Takes the client like ClientRequestInterceptor does, but needs nothing from it.
	 */
	public ClientResponseInterceptor(AsyncHttpClient client) {
	}

	@Override
	public void process(HttpResponse response, HttpContext context) throws IOException {
		HttpEntity entity = response.getEntity();
		if (entity == null)
			return;
		Header encoding = entity.getContentEncoding();
		if (encoding == null)
			return;
		for (HeaderElement element : encoding.getElements()) {
			if (element.getName().equalsIgnoreCase("gzip")) {
				// Inflated here through getContent: httpcore 4.5 buffers and consumes an entity
				// through writeTo, which GzipEntity passes to the compressed one.
				response.setEntity(new ByteArrayEntity(EntityUtils.toByteArray(new GzipEntity(entity))));
				return;
			}
		}
	}
}
