package net.ralradex.sharesdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameDetailBrowser;

import net.ralradex.sharesdk.web.listener.WebListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebControllerTest extends ServerTest {
	static final String HELP = "http://res.appstore.example/gamecenter/glview/v1/help.html";
	static final String ABOUT = "http://res.appstore.example/gamecenter/glview/v1/about.html";

	@Test
	public void webLinksStayInTheViewAndTheAppsOwnLinksStartTheirPages() throws Exception {
		GCApplication.openBrowser(HELP, "Help");
		host.settle(100);
		WebView view = ((WebListener) host.top().get()).getWebController().getWebView();
		ShadowWebView page = shadowOf(view);
		WebViewClient client = page.getWebViewClient();
		page.performSuccessfulPageLoadClientCallbacks(); // pages load from now on
		// true means the client handled the link itself; the load shows up only after settle.
		assertTrue(client.shouldOverrideUrlLoading(view, ABOUT));
		host.settle(100);
		assertEquals(ABOUT, page.getLastLoadedUrl());
		assertEquals("gamecenter", page.getLastAdditionalHttpHeaders().get("from"));
		assertTrue(page.getLastEvaluatedJavascript().contains("entry_after.js")); // UrlConfig.entryScriptUrl
		// false leaves the mailto link to the WebView's own handling.
		assertFalse(client.shouldOverrideUrlLoading(view, "mailto:help@games.example"));

		assertTrue(client.shouldOverrideUrlLoading(view, "games://details?gid=2"));
		host.settle(100);
		assertEquals("games://details?gid=2", host.top().get().getIntent().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=com.example.farmstory"));
		host.settle(100);
		assertEquals(2, host.stack.size()); // singleTop: the details page took the link
		assertEquals("http://gl.games.example/gamecenter/glview/v2/detail/pkg/com.example.farmstory.do",
				shadowOf(((GameDetailBrowser) host.top().get()).getWebController().getWebView()).getLastLoadedUrl());
	}
}
