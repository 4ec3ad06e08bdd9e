/*
 * Opens the in-app browser through GCApplication.openBrowser against the local server and checks
 * what the host shows. One test checks the loaded URL, its "from" header, a title that follows the
 * page's own, and that back empties the activity stack. The other starts offline, so nothing loads
 * until the retry overlay is tapped, then checks that a null URL only shows a toast and leaves the
 * stack at one activity.
 */
package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class GameCenterBrowserTest extends ServerTest {
	static final String HELP = "http://res.appstore.example/gamecenter/glview/v1/help.html";

	/**
	 * Settling 100 ms lets the activity start before its WebView is read; the cast fails unless
	 * the top activity is a GameCenterBrowser.
	 */
	private WebView open(String url, String title) throws Exception {
		GCApplication.openBrowser(url, title);
		host.settle(100);
		return ((GameCenterBrowser) host.top().get()).webController.getWebView();
	}

	@Test
	public void opensTheUrlUnderItsTitleAndBackCloses() throws Exception {
		WebView view = open(HELP, "Help");
		ShadowWebView page = shadowOf(view);
		assertEquals(HELP, page.getLastLoadedUrl());
		assertEquals("gamecenter", page.getLastAdditionalHttpHeaders().get("from"));
		host.find("Help");
		page.getWebChromeClient().onReceivedTitle(view, "How to play");
		host.find("How to play");
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle(100);
		assertTrue(host.stack.isEmpty());
	}

	@Test
	public void withoutNetworkTheOverlayRetriesAndWithoutUrlItCloses() throws Exception {
		host.network(false);
		ShadowWebView page = shadowOf(open(HELP, null));
		host.find(host.app.getString(R.string.browser_default_title));
		// While offline the browser loads nothing, so the shadow still has no last URL.
		assertNull(page.getLastLoadedUrl());
		host.network(true);
		View retry = host.find("game_detail_tips_close");
		host.tap(retry);
		assertEquals(HELP, page.getLastLoadedUrl());
		assertFalse(retry.isAttachedToWindow());

		GCApplication.openBrowser(null, "Help");
		host.settle(100);
		assertEquals(host.app.getString(R.string.host_invalid), ShadowToast.getTextOfLatestToast());
		assertEquals(1, host.stack.size());
	}
}
