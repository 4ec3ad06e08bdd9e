/*
 * Tests for the game list adapter. The row action button launches an installed game or opens a
 * market, and remembered markets are preferred. The adapter pages through its game ids 45 at a
 * time, counting from the last row it holds. The star count follows each game's score out of ten.
 * game() builds the minimal GameItem that the paging and star tests feed to a bare adapter.
 */
package com.ralradex.android.gamecenter.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.SplashActivity;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;

import java.util.ArrayList;
import java.util.List;

import net.ralradex.sharesdk.util.AppPrefs;
import net.ralradex.sharesdk.util.MarketLauncher;
import net.ralradex.sharesdk.util.PrefsStore;

import org.junit.Test;

public class GameListAdapterTest extends ServerTest {

	/** Puts pkg on the device with an activity for the action, category and scheme. */
	private void install(String pkg, String action, String category, String scheme) throws Exception {
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(category);
		if (scheme != null) {
			filter.addDataScheme(scheme);
		}
		host.install(pkg, 1, filter);
	}

	/**
	 * Climbs from the title view to the row that is a direct child of the AdapterView, then
	 * returns that row's favorite view, which acts as the action button.
	 */
	private View actionButton(String title) {
		View row = host.find(title);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		return row.findViewById(R.id.favorite);
	}

	@Test
	public void actionButtonOpensAnInstalledGameOrTheBestMarket() throws Exception {
		install("com.example.towerhero", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
		install("com.hiapk.marketpho", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
		install("com.android.vending", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(4000); // home, first tab: Tower Defence Hero, Chess Master, ...

		// An installed game's button starts its MAIN intent for the game's own component.
		host.tap(actionButton("Tower Defence Hero"));
		Intent launch = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertEquals(new ComponentName("com.example.towerhero", "com.example.towerhero.Main"), launch.getComponent());

		host.tap(actionButton("Chess Master"));
		Intent market = shadowOf(host.app).getNextStartedActivity();
		assertEquals("market://details?id=com.example.chessmaster", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName()); // R.string.gamecenter_stats_referrer

		// with remember, the market chosen before comes first
		PrefsStore.setFlag(host.app, "com.hiapk.marketpho");
		// With remember true, the market stored in PrefsStore is chosen ahead of the default.
		MarketLauncher.launchBestMarket(host.app, "com.example.chessmaster", null, true);
		assertEquals("com.hiapk.marketpho", shadowOf(host.app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void pagesRunOn45IdsAfterTheLastRowShown() {
		GameListAdapter adapter = new GameListAdapter(host.app);
		assertNull(adapter.getNextPage());
		List<Integer> ids = new ArrayList<Integer>();
		for (int gid = 101; gid <= 150; gid++) {
			ids.add(gid);
		}
		adapter.setItems(ids);
		// With 50 ids (101 to 150), the first page is ids 0 to 44.
		assertEquals(ids.subList(0, 45), adapter.getNextPage());
		for (int gid = 101; gid <= 145; gid++) {
			adapter.add(game(gid, 0));
		}
		// After 45 rows are added, the rest is ids 45 to 49, which are 146 to 150.
		assertEquals(ids.subList(45, 50), adapter.getNextPage());
		adapter.remove(game(145, 0)); // a hidden last row: its id comes again
		// Removing row 145 leaves row 144 as the last one, so the next page starts again at index
		// 44: ids 145 to 150, six in all.
		assertEquals(ids.subList(44, 50), adapter.getNextPage());
		for (int gid = 145; gid <= 150; gid++) {
			adapter.add(game(gid, 0));
		}
		// Once every id has a row, there is no next page.
		assertNull(adapter.getNextPage());
	}

	@Test
	public void starsFollowTheScoreOutOfTen() {
		// Read in pairs, the scores and stars show a star added at 1, 3, 5, 7 and 9; for example,
		// 6.9 gives 3 stars and 7 gives 4.
		float[] scores = {0.5f, 1, 2.9f, 3, 5, 6.9f, 7, 8.6f, 9, 10};
		int[] stars = {0, 1, 1, 2, 3, 3, 4, 4, 5, 5};
		for (int i = 0; i < scores.length; i++) {
			GameListAdapter adapter = new GameListAdapter(host.app);
			adapter.add(game(1, scores[i]));
			// A new adapter is built for each score, so row 0 is always the game just added.
			View row = adapter.getView(0, null, null);
			int shown = 0;
			for (int id : new int[] {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5}) {
				Drawable star = ((ImageView) row.findViewById(id)).getDrawable(); // a cleared star has no bitmap
				// A star counts only if its drawable still has a bitmap and was made from star_on.
				if (((BitmapDrawable) star).getBitmap() != null && shadowOf(star).getCreatedFromResId() == R.drawable.star_on) {
					shown++;
				}
			}
			assertEquals("score " + scores[i], stars[i], shown);
		}
	}

	/**
	 * Builds a GameItem with the given gid and a GameDetail named "Game <gid>" with the given
	 * rating score.
	 */
	private static GameItem game(int gid, float score) {
		GameItem item = new GameItem();
		item.gid = gid;
		GameDetail detail = new GameDetail();
		detail.name = "Game " + gid;
		detail.ratingScore = score;
		item.setInfo(detail);
		return item;
	}
}
