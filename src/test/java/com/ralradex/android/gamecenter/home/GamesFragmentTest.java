/*
 * Checks the My Games page, which the showMyGame online switch enables in the side menu. With
 * starpuzzle installed, the page lists that one game with its name, its size and a play-time image
 * taken from NumberBitmapCache.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.SplashActivity;
import com.ralradex.android.gamecenter.image.NumberBitmapCache;
import com.umeng.analytics.MobclickAgent;

import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;

public class GamesFragmentTest extends ServerTest {

	@Test
	public void myGamesListsTheInstalledGamesWithTheirPlayTime() throws Exception {
		MobclickAgent.configParams.put("showMyGame", "true"); // the online switch for the menu row
		// Installs starpuzzle with version code 12 before launch, so the sync can report it.
		host.install("com.example.starpuzzle", 12); // on the device, as the server's data says
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(7000); // home, with the side menu open as on early launches

		host.tap(host.find(host.app.getString(R.string.slidingmenu_mygame)));
		host.settle(1000);
		ListView list = (ListView) host.find("list");
		assertEquals(1, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Star Puzzle", ((TextView) row.findViewById(R.id.game_name)).getText().toString());
		// The size is shown as the formatted text 8.3 MB.
		assertEquals("8.3 MB", ((TextView) row.findViewById(R.id.game_size)).getText().toString());
		ImageView playTime = (ImageView) row.findViewById(R.id.count_time);
		// assertSame compares by identity, so the row must show the very bitmap that the cache
		// returns for 60.
		assertSame(NumberBitmapCache.getInstance(host.app).getSoftNumberBitmap(60), ((BitmapDrawable) playTime.getDrawable()).getBitmap()); // 3600 s
	}
}
