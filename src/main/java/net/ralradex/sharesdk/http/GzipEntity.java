/*
 * Wraps an HttpEntity so that reading it gives the gunzipped bytes of the wrapped content.
 */
package net.ralradex.sharesdk.http;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipEntity extends HttpEntityWrapper {

	public GzipEntity(HttpEntity entity) {
		super(entity);
	}

	@Override
	public InputStream getContent() {
		try {
			// Each call opens a new GZIPInputStream, which reads the gzip header at once. A
			// malformed header therefore fails here, and sneakyThrow rethrows the checked
			// IOException even though this override declares none.
			return new GZIPInputStream(wrappedEntity.getContent());
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public long getContentLength() {
		// -1 means the length is unknown, because the decompressed size can't be known before
		// reading.
		return -1;
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
