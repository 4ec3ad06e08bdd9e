/*
 * Tests for the game detail browser, driven through view links on the shared host harness that
 * ServerTest provides. Each test starts an ACTION_VIEW intent, lets the host settle, and then
 * inspects the Robolectric shadow of the page's WebView. The checks cover the loaded address and
 * the "from" header, the "gcsdk" bridge, and in-page back navigation. They also cover links that
 * load by package name, an invalid link that closes the page, and the offline overlay with its
 * roaming-settings and retry actions.
 */
package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.jsbridge.WebBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class GameDetailBrowserTest extends ServerTest {
	static final String DETAIL = "http://gl.games.example/gamecenter/glview/v2/detail/";

	/**
	 * Starts the link, waits 100 ms, and returns the WebView held by the top activity's web
	 * controller; the cast fails unless the link resolved to a GameDetailBrowser.
	 */
	private WebView open(String link) throws Exception {
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		host.settle(100);
		return ((GameDetailBrowser) host.top().get()).webController.getWebView();
	}

	@Test
	public void detailsLinkLoadsThePageWithItsTitleAndBridge() throws Exception {
		// A gid parameter is turned into the detail address DETAIL + "gid/3.do", which is the
		// first thing asserted below.
		WebView view = open("games://details?gid=3");
		ShadowWebView page = shadowOf(view);
		assertEquals(DETAIL + "gid/3.do", page.getLastLoadedUrl());
		assertEquals("gamecenter", page.getLastAdditionalHttpHeaders().get("from"));
		assertTrue(page.getJavascriptInterface("gcsdk") instanceof WebBridge);
		assertEquals("Tower Defence Hero", ((TextView) host.find("title")).getText().toString()); // the page's title
		page.pushEntryToHistory(DETAIL + "gid/3.do"); // the page, then a link followed in it
		page.pushEntryToHistory(DETAIL + "gid/5.do");
		// With two history entries, the first back key goes back inside the page, so goBack is
		// counted once. The second back key finds no earlier entry and closes the activity,
		// leaving the stack empty.
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle(100);
		assertEquals(1, page.getGoBackInvocations());
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle(100);
		assertTrue(host.stack.isEmpty());
	}

	@Test
	public void packageAndMarketLinksLoadByPackageAndABadLinkCloses() throws Exception {
		// A details link that has neither gid nor id is rejected: the detail_invalid toast is
		// shown and the activity finishes.
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("games://details?name=x")));
		host.settle(100);
		assertEquals(host.app.getString(R.string.detail_invalid), ShadowToast.getTextOfLatestToast());
		assertTrue(host.stack.isEmpty());
		assertEquals(DETAIL + "pkg/com.example.towerhero.do", shadowOf(open("games://details?id=com.example.towerhero")).getLastLoadedUrl());
		assertEquals(DETAIL + "pkg/com.example.farmstory.do", shadowOf(open("market://details?id=com.example.farmstory")).getLastLoadedUrl());
		assertEquals(1, host.stack.size()); // singleTop: the same page took the market link
		// The left title-bar icon closes the page, leaving no activity on the host stack.
		host.tap(host.find("ic_left"));
		host.settle(100);
		assertTrue(host.stack.isEmpty());
	}

	@Test
	public void withoutNetworkTheOverlayOffersRoamingSettingsAndRetry() throws Exception {
		// With the network off, nothing is loaded (the last URL stays null) and the tips overlay
		// is shown in its place.
		host.network(false);
		ShadowWebView page = shadowOf(open("games://details?gid=2"));
		assertNull(page.getLastLoadedUrl());
		host.tap(host.find("game_detail_tips_link"));
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(host.app).getNextStartedActivity().getAction());
		// The network is turned back on before the close/retry tip is tapped, so the retry loads
		// the page, sets up the bridge again, and detaches the overlay.
		host.network(true);
		View retry = host.find("game_detail_tips_close");
		host.tap(retry);
		assertEquals(DETAIL + "gid/2.do", page.getLastLoadedUrl());
		assertTrue(page.getJavascriptInterface("gcsdk") instanceof WebBridge);
		assertFalse(retry.isAttachedToWindow());
	}
}
