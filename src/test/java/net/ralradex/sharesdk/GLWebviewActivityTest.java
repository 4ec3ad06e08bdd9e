/*
 * Opens GLWebviewActivity on a fixed URL and checks both ways it can finish: close on the sharesdk
 * JavaScript interface, and the close button. The button starts hidden and is shown through
 * setCloseButtonVisible. open starts the activity and returns its WebView's shadow so that the
 * interface can be fetched.
 */
package net.ralradex.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ralradex.android.gamecenter.ServerTest;

import net.ralradex.sharesdk.jsbridge.ShareJsBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class GLWebviewActivityTest extends ServerTest {
	static final String URL = "http://api.appstore.example/sharesdk/webview/5stars.do?pkg=com.example.starpuzzle&shellpkg=com.example.starpuzzle";

	private ShadowWebView open() throws Exception {
		GLWebviewActivity.start(host.app, URL);
		host.settle(100);
		return shadowOf(((GLWebviewActivity) host.top().get()).webController.getWebView());
	}

	@Test
	public void startLoadsTheUrlAndTheBridgeOrTheCloseButtonItShowsFinishesIt() throws Exception {
		ShadowWebView page = open();
		// The page must load exactly the URL given to start.
		assertEquals(URL, page.getLastLoadedUrl());
		((ShareJsBridge) page.getJavascriptInterface("sharesdk")).close();
		host.settle(100);
		// An empty stack means the activity finished and nothing else was left open.
		assertTrue(host.stack.isEmpty());

		page = open();
		GLWebviewActivity activity = (GLWebviewActivity) host.top().get();
		// The button is hidden until the bridge asks for it.
		assertEquals(View.GONE, activity.closeButton.getVisibility());
		((ShareJsBridge) page.getJavascriptInterface("sharesdk")).setCloseButtonVisible(true);
		host.tap(activity.closeButton);
		host.settle(100);
		assertTrue(host.stack.isEmpty());
	}
}
