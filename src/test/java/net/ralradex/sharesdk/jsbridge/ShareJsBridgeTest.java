/*
 * Walks the "sharesdk" JavaScript interface through a stack of browser activities. From the market
 * page it opens another page, closes it, opens a game's details, and then closes everything.
 * page() and sharesdk() always read the top activity's web view, so each call acts on whichever
 * page is in front.
 */
package net.ralradex.sharesdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameCenterBrowser;
import com.ralradex.android.gamecenter.activitys.GameDetailBrowser;

import net.ralradex.sharesdk.GLWebviewActivity;
import net.ralradex.sharesdk.web.listener.WebListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class ShareJsBridgeTest extends ServerTest {
	static final String MARKET = "http://gl.appstore.example/gamecenter/glview/v1/market.do";
	static final String STARS = "http://api.appstore.example/sharesdk/webview/5stars.do?pkg=com.example.starpuzzle&shellpkg=com.example.starpuzzle";

	private ShadowWebView page() {
		return shadowOf(((WebListener) host.top().get()).getWebController().getWebView());
	}

	private ShareJsBridge sharesdk() {
		return (ShareJsBridge) page().getJavascriptInterface("sharesdk");
	}

	@Test
	public void aPageOpensPagesAndMarketsClosesItselfAndHearsPauseAndResume() throws Exception {
		GCApplication.openBrowser(MARKET, "Market");
		host.settle(100);
		ShadowWebView market = page();

		sharesdk().openWebPage(STARS);
		host.settle(100);
		assertEquals(GLWebviewActivity.class, host.top().get().getClass());
		assertEquals(STARS, page().getLastLoadedUrl());
		// The market page's web view is expected to get an onPause script when covered and an
		// onResume one when uncovered, checked through its last evaluated JavaScript.
		assertTrue(market.getLastEvaluatedJavascript().contains("\"onPause\""));
		sharesdk().close();
		host.settle(100);
		assertEquals(GameCenterBrowser.class, host.top().get().getClass());
		assertTrue(market.getLastEvaluatedJavascript().contains("\"onResume\""));

		sharesdk().openMarket("com.example.chessmaster"); // the app is a market of its own
		host.settle(100);
		assertEquals(GameDetailBrowser.class, host.top().get().getClass());
		// The package name is placed in the detail URL: com.example.chessmaster becomes
		// .../detail/pkg/com.example.chessmaster.do.
		assertEquals("http://gl.games.example/gamecenter/glview/v2/detail/pkg/com.example.chessmaster.do", page().getLastLoadedUrl());
		sharesdk().close();
		host.settle(100);
		// Two closes: first the details page, then the market, leaving no activity on the stack.
		sharesdk().close();
		host.settle(100);
		assertTrue(host.stack.isEmpty());
	}
}
