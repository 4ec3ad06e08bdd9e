/*
 * Starts a small HTTP server whose first path segment picks the answer. It runs searchApps against
 * base URLs for codes -2 and -3, an HTML body, a 404 and an unknown host. The afterCallback
 * records each ResponseStatus it receives. The expected outcome is one -3 with the server's
 * message and three -1 entries, while -2 never reaches the callback.
 */
package com.ralradex.android.gamecenter.net;

import static org.junit.Assert.assertEquals;

import com.ralradex.android.gamecenter.Host;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ResponseHandlerTest extends ServerTest {

	@Test
	public void negativeCodesErrorsAndBadBodiesReachTheAfterCallbackButMinusTwoIsDropped() throws Exception {
		List<String> answered = Collections.synchronizedList(new ArrayList<String>());
		String base = Host.serve(ex -> {
			// the base path says what to answer: a status code, or "html", or "404"
			String what = ex.getRequestURI().getPath().split("/")[1];
			// A number becomes a JSON status with that code and a matching message, html becomes a
			// body that is not JSON, and 404 gets the JSON body but HTTP status 404.
			byte[] body = (what.equals("html") ? "<html>busy</html>" : "{\"status\":{\"code\":" + what + ",\"msg\":\"server says " + what + "\"}}")
					.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(what.equals("404") ? 404 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
			// Recorded after the exchange is closed, so answered counts only fully served
			// requests.
			answered.add(what);
		});
		List<String> after = Collections.synchronizedList(new ArrayList<String>());
		CallbackSet callbacks = new CallbackSet();
		callbacks.mainCallback = (task, result) -> after.add("main " + result);
		// A -1 entry carries no message, so it prints as the bare code.
		callbacks.afterCallback = (task, result) -> after.add(((ResponseStatus) result).code
				+ (((ResponseStatus) result).code == -1 ? "" : " " + ((ResponseStatus) result).message));

		UrlConfig.baseUrl = base + "-2/";
		RequestManager.getInstance().searchApps("star", callbacks);
		// Waiting until the -2 request is served gives its callback the chance to run before the
		// count of four is awaited.
		host.waitFor(() -> answered.size() == 1);
		for (String what : new String[] {"-3", "html", "404"}) {
			UrlConfig.baseUrl = base + what + "/";
			RequestManager.getInstance().searchApps("star", callbacks);
		}
		UrlConfig.baseUrl = "http://nowhere.example/gamecenter/";
		RequestManager.getInstance().searchApps("star", callbacks);
		host.waitFor(() -> after.size() == 4);
		// The callbacks come from concurrent requests in no fixed order; sorting as strings puts
		// the three -1 entries before "-3 server says -3".
		Collections.sort(after);
		assertEquals("[-1, -1, -1, -3 server says -3]", after.toString());
	}
}
