/*
 * Checks that syncing installed apps tells the server what changed. Packages stored in the
 * database are compared with packages installed on the device. The diffapps request lists new or
 * upgraded packages under type 0 and removed ones under type 1. diff pulls those lists out of the
 * recorded POST, and packages reads the database afterwards to see the server's answer stored.
 */
package com.ralradex.android.gamecenter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class InstalledAppManagerTest extends ServerTest {

	/**
	 * Builds a database entry marked installed, whose flags field the test sets to the stored
	 * version code.
	 */
	private static GameItem stored(String pkg, int versionCode) {
		GameItem item = new GameItem();
		item.installed = true;
		item.setInfo(new GameDetail());
		item.getInfo().packageName = pkg;
		item.getInfo().flags = versionCode;
		return item;
	}

	private static String diff(int type) throws Exception {
		for (String request : LocalServer.requests()) {
			if (request.startsWith("POST /gamecenter/glmanage/v1/diffapps.do")) {
				// The regex keeps the JSON array between appdiffs= and the last "]&" in the
				// request, so appdiffs must be followed by another parameter.
				JSONArray apps = new JSONArray(request.replaceFirst(".*appdiffs=(\\[.*\\])&.*", "$1"));
				List<String> pkgs = new ArrayList<String>();
				for (int i = 0; i < apps.length(); i++) {
					JSONObject app = apps.getJSONObject(i);
					// Only com.example. packages count, so other apps on the test device do not
					// disturb the lists; sorting fixes their order.
					if (app.getInt("type") == type && app.getString("pkg").startsWith("com.example.")) {
						pkgs.add(app.getString("pkg"));
					}
				}
				Collections.sort(pkgs);
				return pkgs.toString();
			}
		}
		// null when no diffapps request was recorded.
		return null;
	}

	/** Packages the database holds as on the device. */
	private static List<String> packages() {
		List<String> pkgs = new ArrayList<String>();
		for (Object app : RequestManager.getInstance().getApps(-1, false)) {
			pkgs.add(((GameItem) app).getInfo().packageName);
		}
		return pkgs;
	}

	@Test
	public void syncSendsNewAndUpgradedPackagesAndThoseGone() throws Exception {
		// Stored: upgraded at 1, same at 5, gone at 1. Installed: upgraded at 2, same at 5, new at
		// 1. So type 0 gets new and upgraded, type 1 gets gone, and same is in neither.
		RequestManager.getInstance().cacheApps(Arrays.asList(stored("com.example.upgraded", 1), stored("com.example.same", 5),
				stored("com.example.gone", 1)));
		host.install("com.example.upgraded", 2);
		host.install("com.example.same", 5);
		host.install("com.example.new", 1);
		LocalServer.clear();
		InstalledAppManager.getInstance().syncInstalled();
		// The sync is expected to still be in progress when the call returns.
		assertTrue(InstalledAppManager.syncing);
		host.waitFor(() -> packages().contains("com.example.new")); // the server's answer is stored

		assertEquals("[com.example.new, com.example.upgraded]", diff(0));
		assertEquals("[com.example.gone]", diff(1));
		assertTrue(packages().containsAll(Arrays.asList("com.example.upgraded", "com.example.same", "com.example.new")));
		// Once the answer is stored, the removed package is gone from the database and the other
		// three are present.
		assertFalse(packages().contains("com.example.gone"));
	}
}
