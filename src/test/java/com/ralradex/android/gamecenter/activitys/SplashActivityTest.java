package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;

import java.util.Arrays;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;

public class SplashActivityTest extends ServerTest {

	@Test
	public void launchShowsATipWarmsTheCacheAndOpensHome() throws Exception {
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(500);
		String tip = ((TextView) host.top().get().findViewById(R.id.statusText)).getText().toString();
		assertTrue(tip, Arrays.asList(host.app.getResources().getStringArray(R.array.welcome_texts)).contains(tip));
		host.settle(3000);
		assertEquals(MainActivity.class, host.top().get().getClass());
		for (int type = 0; type <= 4; type++) {
			assertTrue("board type " + type, LocalServer.requests().toString().contains("boardtype=" + type));
		}
	}
}
