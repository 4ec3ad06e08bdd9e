/*
 * Checks the settings page reached through the menu. The help, market and about rows each open
 * GameCenterBrowser on a fixed URL, show that page's title, and return to MainActivity on the back
 * key. The update row answers with the latest-version toast. A long press on the version row flips
 * preview mode and relaunches the app into a new MainActivity.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameCenterBrowser;
import com.ralradex.android.gamecenter.activitys.MainActivity;
import com.ralradex.android.gamecenter.net.UrlConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingFragmentTest extends ServerTest {

	private void openSettings() throws Exception {
		host.startHome();
		host.menuRow(R.string.slidingmenu_setting);
	}

	@Test
	public void pagesOpenInTheBrowserAndTheUpdateCheckAnswersLatest() throws Exception {
		openSettings();
		// rows, urls and titles are parallel arrays, so entry i of each describes the same
		// settings row.
		int[] rows = {R.string.setting_list_help, R.string.setting_list_app_market, R.string.setting_list_about};
		String[] urls = {"http://res.appstore.example/gamecenter/glview/v1/help.html",
				"http://gl.appstore.example/gamecenter/glview/v1/market.do",
				"http://res.appstore.example/gamecenter/glview/v1/about.html"};
		String[] titles = {"Help", "Markets", "About"}; // the pages' own titles (data.json)
		// Each pass must end back on MainActivity, otherwise the next row's text could not be
		// found on the settings page.
		for (int i = 0; i < rows.length; i++) {
			host.tap(host.find(host.app.getString(rows[i])));
			host.settle(500);
			WebView page = ((GameCenterBrowser) host.top().get()).getWebController().getWebView();
			// The whole URL the browser's WebView last loaded is compared, host and path included.
			assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
			assertEquals(titles[i], ((TextView) host.find("title")).getText().toString());
			host.key(KeyEvent.KEYCODE_BACK);
			host.settle(500);
			assertEquals(MainActivity.class, host.top().get().getClass());
		}
		// The update check is expected to answer with a toast rather than a new screen.
		host.tap(host.find(host.app.getString(R.string.setting_list_update)));
		assertEquals(host.app.getString(R.string.setting_update_latest), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressOnTheVersionTogglesPreviewModeAndRelaunches() throws Exception {
		openSettings();
		// The mode before the press is read rather than assumed, because it is a static setting
		// and the test only expects it flipped.
		boolean preview = UrlConfig.isPreviewMode();
		Activity main = host.top().get();
		host.longTap(host.find("setting_debug_toggle"));
		assertEquals(!preview, UrlConfig.isPreviewMode());
		// The old MainActivity must be finishing at once, before any settle.
		assertTrue(main.isFinishing());
		host.settle(3500); // the launcher's splash, then home
		assertEquals(MainActivity.class, host.top().get().getClass());
		// After the relaunch, the top activity must be a different MainActivity instance, checked
		// by identity.
		assertNotSame(main, host.top().get());
	}
}
