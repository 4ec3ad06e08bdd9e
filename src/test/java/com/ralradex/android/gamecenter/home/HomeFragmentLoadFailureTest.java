/*
 * Drives the home screen with the base URL pointed at an unreachable host and checks each step in
 * order. The banner container stays hidden and the load-failed tip shows. With the network off,
 * tapping the tip brings the roaming tip, whose button opens the roaming settings. With the URL
 * and network back, closing the tip loads the tabs.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.net.UrlConfig;

import org.junit.Test;

public class HomeFragmentLoadFailureTest extends ServerTest {

	/** The server unreachable: error tip, then offline: roaming tip; each retries; banners stay hidden. */
	@Test
	public void failedTabsShowATipThatRetries() throws Exception {
		// The base URL is static, so it is saved here and put back before the last retry, which
		// can then reach the test server.
		String base = UrlConfig.baseUrl;
		UrlConfig.baseUrl = "http://nohost.games.example/gamecenter/";
		host.startHome();
		assertEquals(View.GONE, host.top().get().findViewById(R.id.banner_pager_container).getVisibility());
		host.find(host.app.getString(R.string.load_failed));
		// The network goes off before the tip is tapped, and this retry is expected to show the
		// roaming tip instead of the load-failed one.
		host.network(false);
		host.tap(host.find("tip"));
		host.settle(0);
		host.find(host.app.getString(R.string.roaming_tip));
		host.tap(host.find("roaming_setting"));
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(host.app).getNextStartedActivity().getAction());
		UrlConfig.baseUrl = base;
		host.network(true);
		// Closing the tip must reload the tabs, and the roaming button must be gone from the view
		// tree afterwards.
		host.tap(host.find("close_button"));
		host.settle(0);
		host.find("Top rated");
		assertNull(host.top().get().findViewById(R.id.roaming_setting));
	}
}
