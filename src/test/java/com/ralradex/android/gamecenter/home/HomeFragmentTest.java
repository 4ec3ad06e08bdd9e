/*
 * Checks the home screen against the test server's boards: the tab names and a listed game, a
 * four-page banner pager that advances by itself, and the screen each banner's intent resolves to.
 * A second test gives BannerPagerAdapter new data while one of its pages is attached. It then
 * expects destroyItem to still remove that page's view from its container.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameDetailBrowser;
import com.ralradex.android.gamecenter.activitys.GameListActivity;
import com.ralradex.android.gamecenter.activitys.SearchActivity;
import com.ralradex.android.gamecenter.adapter.BannerPagerAdapter;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HomeFragmentTest extends ServerTest {

	@Test
	public void bannersAndTabsComeFromTheServerAndBannersOpenTheirTargets() throws Exception {
		host.startHome();
		// board 2: one tab a category, each a game list (the first: board 13's games)
		for (String tab : new String[] {"Categories", "Newest", "Top rated"}) {
			host.find(tab);
		}
		host.find("Tower Defence Hero");
		// board 0: four banners, stepping one page every 10 s
		ViewPager pager = (ViewPager) host.find("pager");
		// Four pages, one for each banner board the server returns, starting on page 0.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		// Each 10000 ms settle should move the pager exactly one page, 0 to 1 and then 1 to 2; a
		// timer that stalls or fires twice fails here.
		host.settle(10000);
		assertEquals(1, pager.getCurrentItem());
		host.settle(10000);
		assertEquals(2, pager.getCurrentItem());
		// each banner's action type: 0 the board's list, 1 a game's details, 2 the intent its data holds
		String[] uris = {"games://list?bid=1", "games://details?gid=2", "games://search?q=puzzle", "games://details?gid=6"};
		Class<?>[] screens = {GameListActivity.class, GameDetailBrowser.class, SearchActivity.class, GameDetailBrowser.class};
		for (int i = 0; i < uris.length; i++) {
			// Switching without smooth scrolling and then settling makes the banner_img found next
			// belong to page i.
			pager.setCurrentItem(i, false);
			host.settle(0);
			host.tap(host.find("banner_img"));
			Intent started = shadowOf(host.app).getNextStartedActivity();
			assertEquals(uris[i], started.getDataString());
			// Asks the package manager which activity the intent resolves to, so the check holds
			// whether the intent names a class or relies on its URI filter.
			assertEquals(screens[i].getName(), host.app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
		}
	}

	@Test
	public void refreshedBannersLeaveNoPageBehind() {
		BannerPagerAdapter adapter = new BannerPagerAdapter(host.app);
		List<GameCategory> banners = Arrays.asList(new GameCategory());
		banners.get(0).setInfo(new GameInfo());
		adapter.setBanners(banners);
		FrameLayout container = new FrameLayout(host.app);
		Object page = adapter.instantiateItem(container, 0);
		adapter.setBanners(banners); // new banner data while the page is attached
		// destroyItem must still remove the view made by instantiateItem even though setBanners
		// ran in between; zero children means no stale page is left in the container.
		adapter.destroyItem(container, 0, page);
		assertEquals(0, container.getChildCount());
	}
}
