package com.ralradex.android.gamecenter.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameDetailBrowser;
import com.ralradex.android.gamecenter.activitys.GamePicBrowser;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebBridgeTest extends ServerTest {
	/**
	 * The screenshot base URL; openPictures gets two shots joined by a comma, with 1 as its second
	 * argument.
	 */
	static final String SHOT = "http://res.games.example/gamecenter/img/shot/";

	@Test
	public void theDetailPageOpensPicturesAndGamesAndHearsPauseAndResume() throws Exception {
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("games://details?gid=1")));
		host.settle(100);
		ShadowWebView page = shadowOf((WebView) ((GameDetailBrowser) host.top().get()).getWebController().getWebView());
		// The interface is fetched from the WebView's shadow under the name gcsdk, so these calls
		// skip the page's own script.
		WebBridge gcsdk = (WebBridge) page.getJavascriptInterface("gcsdk");

		gcsdk.openPictures(SHOT + "1_1.jpg," + SHOT + "1_2.jpg", 1);
		host.settle(100);
		assertEquals(GamePicBrowser.class, host.top().get().getClass());
		// The pause notice reaches the page as evaluated JavaScript, so the last evaluated script
		// is searched for the quoted event name.
		assertTrue(page.getLastEvaluatedJavascript().contains("\"onPause\""));
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle(100);
		assertEquals(GameDetailBrowser.class, host.top().get().getClass());
		assertTrue(page.getLastEvaluatedJavascript().contains("\"onResume\""));

		gcsdk.openGameDetails(4);
		host.settle(100);
		assertEquals(1, host.stack.size()); // singleTop: the same page shows game 4
		// Game 4's URL on the details host, with the gid as a path segment.
		assertEquals("http://gl.games.example/gamecenter/glview/v2/detail/gid/4.do",
				shadowOf(((GameDetailBrowser) host.top().get()).getWebController().getWebView()).getLastLoadedUrl());
	}
}
