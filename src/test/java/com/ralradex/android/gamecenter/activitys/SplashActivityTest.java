/*
 * Tests for the normal, non-first launch. The splash shows one of the welcome_texts, requests
 * board types 0 to 4, and opens MainActivity. It also syncs the installed games with the server:
 * the first launch reads getapps.do and then sends the differences, and a later launch sends only
 * what changed since then. The helpers read the first home tab's adapter items and the sync
 * requests, filtered to the example packages.
 */
package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.model.GameItem;

import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;

public class SplashActivityTest extends ServerTest {

	@Test
	public void launchShowsATipWarmsTheCacheAndOpensHome() throws Exception {
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(500);
		// The tip string is passed as the assertion message, so a failure shows which text was
		// displayed.
		String tip = ((TextView) host.top().get().findViewById(R.id.statusText)).getText().toString();
		assertTrue(tip, Arrays.asList(host.app.getResources().getStringArray(R.array.welcome_texts)).contains(tip));
		host.settle(3000);
		assertEquals(MainActivity.class, host.top().get().getClass());
		// The warm-up requests each board type from 0 to 4.
		for (int type = 0; type <= 4; type++) {
			assertTrue("board type " + type, LocalServer.requests().toString().contains("boardtype=" + type));
		}
	}

	/** The row of the first home tab that shows the game gid, or null. */
	private GameItem row(int gid) {
		// Scans every adapter position, not only the visible children, so rows below the screen
		// are found as well.
		ListView list = (ListView) host.find("list");
		for (int i = 0; i < list.getCount(); i++) {
			if (((GameItem) list.getItemAtPosition(i)).gid == gid) {
				return (GameItem) list.getItemAtPosition(i);
			}
		}
		return null;
	}

	/**
	 * Joins the getapps.do and diffapps.do requests, one per line, after removing each JSON object
	 * whose pkg does not start with com.example. For example, {"pkg":"android","type":0}, is
	 * removed, while {"pkg":"com.example.towerhero","type":0} is kept.
	 */
	private static String diffs() {
		StringBuilder diffs = new StringBuilder();
		for (String request : LocalServer.requests()) {
			if (request.contains("getapps.do") || request.contains("diffapps.do")) {
				diffs.append(request.replaceAll("\\{[^}]*\"pkg\":\"(?!com\\.example)[^}]*\\},?", "")).append('\n');
			}
		}
		return diffs.toString();
	}

	@Test
	public void launchesSyncTheInstalledGamesWithTheServer() throws Exception {
		AppPrefs.markFirstLaunchDone(host.app);
		// Installs towerhero with version code 7 before the first sync.
		host.install("com.example.towerhero", 7);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(4000);
		// the first launch reads the server's list, then sends what differs from the device
		String first = diffs();
		assertTrue(first, first.startsWith("GET /gamecenter/glmanage/v1/getapps.do"));
		// The installed towerhero is sent with type 0, and starpuzzle, which is not installed
		// here, with type 1.
		assertTrue(first, first.contains("\"pkg\":\"com.example.towerhero\",\"type\":0"));
		assertTrue(first, first.contains("\"pkg\":\"com.example.starpuzzle\",\"type\":1"));
		List<String> installed = LocalServer.installedPackages();
		// The server's installed list ends with towerhero.
		assertEquals(Arrays.asList("com.example.towerhero"), installed.subList(installed.size() - 1, installed.size()));
		assertTrue(row(3).installed);
		assertFalse(row(8).installed);

		// Clears the recorded requests so that diffs() covers only the second launch.
		LocalServer.clear();
		host.install("com.example.chessmaster", 8);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(4000);
		// a later launch sends the difference alone, and the home rows show it on resume
		String later = diffs();
		// The second launch skips getapps.do and sends only the newly installed chessmaster;
		// towerhero, which is unchanged, is not sent again.
		assertFalse(later, later.contains("getapps.do"));
		assertTrue(later, later.contains("\"pkg\":\"com.example.chessmaster\",\"type\":0"));
		assertFalse(later, later.contains("towerhero"));
		assertTrue(LocalServer.installedPackages().contains("com.example.chessmaster"));
		assertTrue(row(8).installed);
	}
}
