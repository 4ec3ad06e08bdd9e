/*
 * Tests the favourites page, reached from the side menu. Its empty tip leads to a board list,
 * where long presses add two games; the server records their ids in the order they were added, and
 * an existing favourite's menu item is disabled. Back in home, the favourites list shows both
 * games, and a long-press removal updates both the server and the list.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameListActivity;
import com.ralradex.android.gamecenter.activitys.MainActivity;
import com.ralradex.android.gamecenter.activitys.SplashActivity;
import com.ralradex.android.gamecenter.model.GameItem;

import java.util.Arrays;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;

public class FavorFragmentTest extends ServerTest {

	/**
	 * Long-presses the row showing title, waits 100 ms for the context menu, taps the item
	 * labelled action, and waits 500 ms.
	 */
	private void longTap(String title, String action) throws Exception {
		host.longTap(host.find(title));
		host.settle(100);
		host.tap(host.find(action));
		host.settle(500);
	}

	@Test
	public void favouritesAreAddedListedAndRemovedByLongPress() throws Exception {
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(7000); // home, with the side menu open as on early launches
		host.tap(host.find(host.app.getString(R.string.slidingmenu_myfavorite)));
		host.settle(1000);
		// Tapping the empty-favourites tip opens the list of the first banner's board.
		host.tap(host.find(host.app.getString(R.string.empty_favor_tip))); // opens the first banner's list
		host.settle(1500);
		assertEquals(GameListActivity.class, host.top().get().getClass());

		longTap("Puzzle Garden", "添加到收藏");
		longTap("Farm Story", "添加到收藏");
		// The server keeps the ids in the order they were added: Puzzle Garden, then Farm Story.
		assertEquals(Arrays.asList(7, 5), LocalServer.favouriteIds());
		host.longTap(host.find("Puzzle Garden"));
		host.settle(100);
		// Climbs from the item label to its menu row and checks that the row is disabled, because
		// the game is already a favourite.
		View item = host.find("已添加到收藏");
		while (!(item.getParent() instanceof AdapterView)) {
			item = (View) item.getParent();
		}
		assertFalse(item.isEnabled()); // already a favourite
		// The first back key dismisses the context menu and the second closes the list, returning
		// to MainActivity.
		host.key(KeyEvent.KEYCODE_BACK);
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle(1000);
		assertEquals(MainActivity.class, host.top().get().getClass());
		ListView list = (ListView) host.find("list");
		// The favourites list now holds the two games just added.
		assertEquals(2, list.getCount());
		assertNotNull(host.find("Farm Story"));

		// Removing Puzzle Garden leaves only Farm Story, both on the server and in the list.
		longTap("Puzzle Garden", "从收藏列表移除");
		assertEquals(Arrays.asList(7), LocalServer.favouriteIds());
		assertEquals(1, list.getCount());
		assertEquals("Farm Story", ((GameItem) list.getItemAtPosition(0)).getInfo().name);
	}
}
