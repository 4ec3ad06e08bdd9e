package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;

public class RecommendFragmentTest extends ServerTest {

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
		AppPrefs.markFirstLaunchDone(host.app);
		AppPrefs.recordLaunch(host.app);
		AppPrefs.recordLaunch(host.app);
		host.start(new Intent(host.app, MainActivity.class));
		host.settle(0);
		host.key(KeyEvent.KEYCODE_MENU);
		host.settle(500);
		host.tap(host.find(host.app.getString(R.string.slidingmenu_guesslike)));
		host.settle(500);
		List<String> board3 = Arrays.asList("Space Shooter", "Tower Defence Hero", "Farm Story", "Chess Master");
		assertEquals(board3, rows());
		LocalServer.clear();
		host.tap(host.find("ic_right"));
		host.settle(500);
		assertTrue(LocalServer.requests().toString(), LocalServer.requests().toString().contains("boardid=30"));
		assertEquals(board3, rows());
	}
}
