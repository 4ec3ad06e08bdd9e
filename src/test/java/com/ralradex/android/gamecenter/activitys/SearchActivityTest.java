package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.home.SearchFragment;
import com.umeng.analytics.MobclickAgent;

import localserver.LocalServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends ServerTest {

	private void open(String link) throws Exception {
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		host.settle(500);
	}

	/**
	 * Reports whether any view matches text by catching the IllegalArgumentException that
	 * host.find throws when nothing matches.
	 */
	private boolean shows(String text) {
		try {
			host.find(text);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Test
	public void searchLinksListTheGamesWhoseNamesMatch() throws Exception {
		// The lower-case keyword puzzle matches Star Puzzle and Puzzle Garden, so names are
		// matched without regard to case, and Dragon Racer is left out.
		open("games://search?q=puzzle");
		assertTrue(shows("Star Puzzle") && shows("Puzzle Garden") && !shows("Dragon Racer"));
		assertTrue(shows(host.app.getString(R.string.search_results_title, "puzzle")));
		open("market://search?q=Dragon");
		assertTrue(shows("Dragon Racer") && !shows("Star Puzzle"));
	}

	@Test
	public void withTheSearchBrowserNoMatchOrNoKeywordShowsTheWebSearchPage() throws Exception {
		// With the switch on, a search with no results shows the search_result_null toast, logs
		// the event SearchNull:zzz, and loads SearchFragment.SEARCH_URL.
		MobclickAgent.configParams.put("userGCSearchBrowser", "true");
		open("games://search?q=zzz");
		assertEquals(host.app.getString(R.string.search_result_null, "zzz"), ShadowToast.getTextOfLatestToast());
		assertTrue(MobclickAgent.events.contains("SearchNull:zzz"));
		assertEquals(SearchFragment.SEARCH_URL, webPage());
		open("games://search");
		assertEquals(SearchFragment.SEARCH_URL, webPage());
		assertEquals(1, host.stack.size()); // singleTop: the same page took the second link
	}

	/**
	 * Reads the last URL loaded into the WebView of the top SearchActivity's search fragment.
	 */
	private String webPage() {
		SearchFragment results = (SearchFragment) ((SearchActivity) host.top().get()).searchFragment;
		return shadowOf(results.getWebController().getWebView()).getLastLoadedUrl();
	}

	@Test
	public void withoutTheSearchBrowserNoMatchOpensTheMarketSearchAndNoKeywordCloses() throws Exception {
		MobclickAgent.configParams.remove("userGCSearchBrowser");
		ComponentName market = new ComponentName("com.android.vending", "com.android.vending.SearchActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		filter.addDataAuthority("search", null);
		shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(market);
		shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(market, filter);
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("games://search?q=zzz")));
		// The activity is captured before settling, because it finishes during the settle and
		// leaves the stack empty.
		SearchActivity search = (SearchActivity) host.top().get();
		host.settle(500);
		assertEquals(host.app.getString(R.string.search_result_null_jump, "zzz"), ShadowToast.getTextOfLatestToast());
		assertNull(((SearchFragment) search.searchFragment).getWebController()); // no web search page behind the market
		assertTrue(host.stack.isEmpty());
		// host.outside records intents that go to activities outside the app; here it holds
		// exactly one, the market search for zzz.
		assertEquals(1, host.outside.size());
		assertEquals(market, host.outside.get(0).getComponent());
		assertEquals("market://search?q=zzz", host.outside.get(0).getDataString());
		// Clears the recorded requests, so the final check sees only the empty-keyword launch,
		// which closes without calling search.do.
		LocalServer.clear();
		open("games://search?q=");
		assertTrue(host.stack.isEmpty());
		assertFalse(LocalServer.requests().toString().contains("search.do"));
	}
}
