/*
 * Checks StringRequest against a throwaway handler that returns "v1" with an ETag, answers 304
 * when that ETag is sent back, and answers 503 on /down or while the down flag is set. A failure
 * with caching off, or an unknown host, is expected to yield null. A cached body is expected to be
 * reused both on a 304 and when the server fails.
 */
package net.ralradex.sharesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralradex.android.gamecenter.Host;
import com.ralradex.android.gamecenter.ServerTest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class StringRequestTest extends ServerTest {

	@Test
	public void failuresGiveNullOrTheCachedCopyAndA304TakesTheCachedCopy() throws Exception {
		List<String> got = Collections.synchronizedList(new ArrayList<String>());
		// The handler and the test both touch these, hence the synchronized list and the atomic
		// flag.
		AtomicBoolean down = new AtomicBoolean();
		String base = Host.serve(ex -> {
			// "v1" with its ETag, or 304 to a request that sends it back; 503 on /down or while down
			String tag = ex.getRequestHeaders().getFirst("If-None-Match");
			got.add(ex.getRequestURI().getPath() + " " + tag);
			byte[] body = "v1".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("ETag", "\"v1\"");
			if (ex.getRequestURI().getPath().equals("/down") || down.get()) {
				ex.sendResponseHeaders(503, -1);
			} else if ("\"v1\"".equals(tag)) {
				ex.sendResponseHeaders(304, -1);
			} else {
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
			}
			ex.close();
		});
		List<NameValuePair> params = Collections.<NameValuePair>singletonList(new BasicNameValuePair("q", "1"));
		assertNull(StringRequest.create(host.app, base + "down?", params, null).setCacheEnabled(false).execute());
		assertNull(StringRequest.create(host.app, "http://nowhere.example/config?", params, null).execute());

		assertEquals("v1", StringRequest.create(host.app, base + "v1?", params, null).execute());
		// The second call sends If-None-Match "v1" taken from the first response, gets 304 and
		// still returns "v1".
		assertEquals("v1", StringRequest.create(host.app, base + "v1?", params, null).execute());
		down.set(true);
		// With the server down, the request still sends the ETag and gets 503, yet the cached "v1"
		// comes back.
		assertEquals("v1", StringRequest.create(host.app, base + "v1?", params, null).execute());
		// Only four requests reached the handler: the unknown host never did, and /down sent no
		// tag because its cache was off.
		assertEquals("[/down null, /v1 null, /v1 \"v1\", /v1 \"v1\"]", got.toString());
	}
}
