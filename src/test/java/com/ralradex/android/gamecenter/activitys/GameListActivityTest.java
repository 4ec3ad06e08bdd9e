package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.net.UrlConfig;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameListActivityTest extends ServerTest {

	/** Launches the app (its warm-up loads the boards), then opens the list of a board by its link. */
	private void openList(int bid) throws Exception {
		// Marking the first launch done keeps the splash off the shortcut-and-guide path that
		// GuideActiviyTest follows, so it settles on home.
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(4000);
		// The link carries CATEGORY_BROWSABLE, as a link opened from a browser would.
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("games://list?bid=" + bid)).addCategory(Intent.CATEGORY_BROWSABLE));
		host.settle(1500);
	}

	/**
	 * Reads a string resource through the application context.
	 */
	private String text(int id) {
		return host.app.getString(id);
	}

	@Test
	public void listShowsThePagesOfItsBoardAsTheUserScrolls() throws Exception {
		openList(1); // "New this week": 46 games
		assertNotNull(host.find("New this week")); // the page title
		ListView list = (ListView) host.find("list");
		// Only the first page is loaded at first: 45 of the board's 46 games.
		assertEquals(45, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Puzzle Garden", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("510人评分", ((TextView) row.findViewById(R.id.ratingCount)).getText().toString());

		// Reaching row 44, the last loaded row, asks the server for the next page; here that is
		// the single remaining id, 143, which brings the count to 46.
		list.smoothScrollToPosition(44);
		host.settle(1000);
		assertEquals(46, list.getCount());
		assertTrue(LocalServer.requests().toString().contains("ids=[143]"));
		// Scrolling past the final row with no ids left shows the gc_no_more_tip toast.
		list.smoothScrollToPosition(45);
		host.settle(1000);
		assertNotNull(host.find("Mini Game 143"));
		assertEquals(text(R.string.gc_no_more_tip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecreatedListShowsItsSavedBoardOnce() throws Exception {
		openList(1);
		// After a recreate, the main container holds exactly one child, so the saved board is
		// restored without a second copy being added.
		host.top().recreate();
		host.settle(1500);
		assertEquals(1, ((ViewGroup) host.window().findViewById(R.id.main)).getChildCount());
		assertNotNull(host.find("New this week"));
		assertNotNull(host.find("Puzzle Garden"));
	}

	@Test
	public void failedLoadsShowATipAndRetryLoads() throws Exception {
		// An empty board shows the empty_list_tip.
		openList(2); // a board with no games
		assertNotNull(host.find(text(R.string.empty_list_tip)));

		// Both base addresses are pointed at an unreachable host, so every load fails; the real
		// value is kept in base so that it can be restored.
		String base = UrlConfig.baseUrl;
		UrlConfig.baseUrl = UrlConfig.devBaseUrl = "http://nowhere.example/gamecenter/";
		host.network(false);
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("games://list?bid=30")).addCategory(Intent.CATEGORY_BROWSABLE));
		host.settle(1000);
		assertNotNull(host.find(text(R.string.no_network)));
		host.network(true);
		// Tapping retry while online still fails, because the address is still unreachable, and
		// this swaps the no-network tip for the load_failed tip.
		host.tap(host.find(text(R.string.retry))); // fails again, now online
		host.settle(1000);
		// The addresses are restored before the load_failed tip is tapped, so this retry reaches
		// the local server, fills the list, and removes the tip view.
		UrlConfig.baseUrl = base;
		UrlConfig.devBaseUrl = LocalServer.DEV_BASE;
		host.tap(host.find(text(R.string.load_failed)));
		host.settle(1000);
		assertNotNull(host.find("Space Shooter"));
		assertNull(host.window().findViewById(R.id.gc_tip_view));
	}
}
