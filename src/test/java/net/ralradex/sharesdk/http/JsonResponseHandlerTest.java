/*
 * Sends four GETs through AsyncHttpClient to a local handler and collects each JsonResponseHandler
 * outcome per path. A gzip body is expected to be unzipped and parsed, and an HTML body to fail as
 * not JSON. A 503 should fail with its status and body, and a body shorter than its declared
 * length should fail with an IOException and a null body. The client's extra "from" header is
 * echoed back, showing that it is sent.
 */
package net.ralradex.sharesdk.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralradex.android.gamecenter.Host;
import com.ralradex.android.gamecenter.ServerTest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;
import org.junit.Test;

public class JsonResponseHandlerTest extends ServerTest {

	@Test
	public void gzipIsUnzippedAndABodyThatIsNoJsonOrAnErrorStatusFails() throws Exception {
		String base = Host.serve(ex -> {
			String path = ex.getRequestURI().getPath();
			String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
			byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
			// Gzip is used only when the client advertised it, so the expected 200 result also
			// shows that the client sends an Accept-Encoding header naming gzip.
			if (path.equals("/gzip") && accept != null && accept.contains("gzip")) {
				// the answer echoes the client's own header
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (OutputStream out = new GZIPOutputStream(zipped)) {
					out.write(("{\"from\":\"" + ex.getRequestHeaders().getFirst("from") + "\"}").getBytes(StandardCharsets.UTF_8));
				}
				body = zipped.toByteArray();
				ex.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			// For /cut the declared length is one byte more than is written: "<html>busy</html>"
			// is 17 bytes but is declared as 18, so the client's read ends early.
			ex.sendResponseHeaders(path.equals("/error") ? 503 : 200, body.length + (path.equals("/cut") ? 1 : 0));
			ex.getResponseBody().write(body);
			ex.close(); // /cut: the body ends short of its length
		});
		Map<String, String> got = new ConcurrentHashMap<String, String>();
		AsyncHttpClient client = new AsyncHttpClient();
		client.addHeader("from", "gamecenter");
		for (String path : new String[] {"gzip", "html", "error", "cut"}) {
			client.get(base + path, null, new JsonResponseHandler() {
				@Override
				public void onSuccess(int status, JSONObject json) {
					got.put(path, status + " " + json);
				}

				@Override
				public void onFailure(Throwable e, String body) {
					// HttpResponseException is itself an IOException, so it must be tested first
					// to keep a status failure apart from a cut body; merge joins any second
					// callback for a path with ", " so the assertions would catch it.
					got.merge(path, (e instanceof HttpResponseException ? ((HttpResponseException) e).getStatusCode() : e instanceof IOException ? "cut" : "no json") + " " + body, (a, b) -> a + ", " + b);
				}
			});
		}
		// Four entries only means each path answered once; the sleep and the looper idle that
		// follow give any extra callback time to land before the checks.
		host.waitFor(() -> got.size() == 4);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle(); // whatever else came for the same requests
		assertEquals("200 {\"from\":\"gamecenter\"}", got.get("gzip"));
		assertEquals("no json <html>busy</html>", got.get("html"));
		assertEquals("503 <html>busy</html>", got.get("error"));
		assertEquals("cut null", got.get("cut")); // one answer: the failure
	}
}
