/*
 * Opens the guess-you-like page from the menu and checks that its list shows board 3's four games
 * in server order. It then checks that tapping ic_right sends a request naming boardid=30 and
 * leaves the same four rows in place.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;

public class RecommendFragmentTest extends ServerTest {

	/**
	 * Reads titles from the attached child views, not the adapter, so only rows laid out on screen
	 * count; all four expected rows must be visible.
	 */
	private List<String> rows() {
		ListView list = (ListView) host.find("list");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		}
		return names;
	}

	@Test
	public void guessYouLikeListsBoard3AndTheFilterButtonReloads() throws Exception {
		host.startHome();
		host.menuRow(R.string.slidingmenu_guesslike);
		List<String> board3 = Arrays.asList("Space Shooter", "Tower Defence Hero", "Farm Story", "Chess Master");
		assertEquals(board3, rows());
		// Clearing the recorded requests makes the boardid=30 check see only the requests caused
		// by the tap.
		LocalServer.clear();
		host.tap(host.find("ic_right"));
		host.settle(500);
		// The request list is the assertion message, so a failure prints what was actually sent.
		assertTrue(LocalServer.requests().toString(), LocalServer.requests().toString().contains("boardid=30"));
		assertEquals(board3, rows());
	}
}
