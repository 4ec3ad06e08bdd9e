package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralradex.android.gamecenter.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GuideActiviyTest extends ServerTest {

	@Test
	public void firstLaunchAddsTheShortcutAndTheGuideStartsHome() throws Exception {
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(500);
		// The broadcasts are copied into a new list before filtering, so that only the
		// INSTALL_SHORTCUT intents are kept.
		List<Intent> sent = new ArrayList<Intent>(shadowOf(host.app).getBroadcastIntents());
		sent.removeIf(i -> !"com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()));
		assertEquals(1, sent.size());
		assertEquals("淘一淘", sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("games://home", target.getDataString());
		// the shortcut opens the launcher screen again
		assertEquals(SplashActivity.class.getName(), host.app.getPackageManager().resolveActivity(target, 0).activityInfo.name);

		assertEquals(GuideActiviy.class, host.top().get().getClass());
		ViewPager pager = host.find(host.window(), ViewPager.class, "guide pager");
		assertEquals(5, pager.getAdapter().getCount());
		// Every page from 1 to 4 is visited so that the last page, which holds the start button,
		// has been shown.
		for (int page = 1; page < 5; page++) {
			pager.setCurrentItem(page, false);
			host.settle(100);
		}
		host.tap(host.find("#guide_start_button"));
		host.settle(500);
		assertEquals(MainActivity.class, host.top().get().getClass());
		// A stack size of 1 shows that the guide finished when it opened home.
		assertEquals(1, host.stack.size());
	}
}
