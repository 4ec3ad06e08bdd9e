/*
 * Checks the sliding menu of the main screen: which rows it lists under the showMyGame setting and
 * preview mode, how its search box starts a search, and which fragment and title each row shows.
 * startHome sets both switches before the home screen starts and then opens the menu with the menu
 * key, so every test builds its state through it. rows reads what the menu's adapter holds.
 */
package com.ralradex.android.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.MainActivity;
import com.ralradex.android.gamecenter.activitys.SearchActivity;
import com.ralradex.android.gamecenter.model.Size;
import com.ralradex.android.gamecenter.net.UrlConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainMenuFragmentTest extends ServerTest {

	/**
	 * Both switches are set before host.startHome, because the menu is built at start and read
	 * after it.
	 */
	private MainActivity startHome(boolean showMyGame, boolean preview) throws Exception {
		MobclickAgent.configParams.put("showMyGame", String.valueOf(showMyGame));
		// togglePreviewMode flips the mode rather than setting it, so it is called only when the
		// current mode differs from the one wanted.
		if (UrlConfig.isPreviewMode() != preview) {
			UrlConfig.togglePreviewMode();
		}
		host.startHome();
		// The menu key opens the menu, and the 500 ms settle lets it open fully before the rows
		// are read.
		host.key(KeyEvent.KEYCODE_MENU);
		host.settle(500);
		return (MainActivity) host.top().get();
	}

	/**
	 * The adapter holds Size items whose width is the row's string resource id, so the result
	 * compares directly with lists of R.string ids. getCount also counts rows that are scrolled
	 * off screen.
	 */
	private List<Integer> rows() {
		ListView list = (ListView) host.find("menu_list");
		List<Integer> labels = new ArrayList<Integer>();
		for (int i = 0; i < list.getCount(); i++) {
			labels.add(((Size) list.getItemAtPosition(i)).getWidth());
		}
		return labels;
	}

	@Test
	public void searchBoxSubmitsItsKeywordAndIgnoresAnEmptyOne() throws Exception {
		startHome(false, false);
		// With both switches off there is no my-games row and no exit row, so five rows in all.
		assertEquals(Arrays.asList(R.string.slidingmenu_home, R.string.slidingmenu_guesslike, R.string.slidingmenu_myfavorite,
				R.string.slidingmenu_divider, R.string.slidingmenu_setting), rows());
		// Cleared so that the null check below sees only what the blank-keyword attempts start.
		shadowOf(host.app).clearNextStartedActivities();
		EditText field = host.field();
		// A keyword of spaces counts as empty: neither the button tap nor the IME search action
		// may start an activity.
		field.setText("  ");
		host.tap(host.find("search_btn"));
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(shadowOf(host.app).getNextStartedActivity());
		field.setText("puzzle");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword travels in the URI's q parameter, and the intent must resolve to
		// SearchActivity.
		Intent search = shadowOf(host.app).getNextStartedActivity();
		assertEquals("games://search?q=puzzle", search.getDataString());
		assertEquals(SearchActivity.class.getName(), host.app.getPackageManager().resolveActivity(search, 0).activityInfo.name);
	}

	/** With showMyGame set and in preview mode: every page row, feedback and exit. */
	@Test
	public void eachRowShowsItsPageWithItsTitle() throws Exception {
		MainActivity main = startHome(true, true);
		// With both switches on, the mygame row comes after guesslike and the exit row comes last,
		// seven rows in all.
		assertEquals(Arrays.asList(R.string.slidingmenu_home, R.string.slidingmenu_guesslike, R.string.slidingmenu_mygame,
				R.string.slidingmenu_myfavorite, R.string.slidingmenu_divider, R.string.slidingmenu_setting,
				R.string.slidingmenu_exit), rows());
		// Home is visited last so that the loop ends back on HomeFragment. Each row tap must close
		// the menu and set appTitle to the row's own text.
		int[] rows = {R.string.slidingmenu_guesslike, R.string.slidingmenu_mygame, R.string.slidingmenu_myfavorite,
				R.string.slidingmenu_setting, R.string.slidingmenu_home};
		Class<?>[] pages = {RecommendFragment.class, GamesFragment.class, FavorFragment.class, SettingFragment.class, HomeFragment.class};
		for (int i = 0; i < rows.length; i++) {
			// The first row is tapped in the menu that startHome opened; every later row needs the
			// menu opened again.
			if (i > 0) {
				host.key(KeyEvent.KEYCODE_MENU);
				host.settle(500);
			}
			host.tap(host.find(host.app.getString(rows[i])));
			host.settle(500);
			assertFalse(main.getSlidingMenu().isMenuShowing());
			assertEquals(host.app.getString(rows[i]), ((TextView) host.find("appTitle")).getText().toString());
			assertEquals(pages[i], main.getSupportFragmentManager().findFragmentById(R.id.contentFragmentContainer).getClass());
		}
		// The divider row is expected to open FeedbackActivity. Finishing it and settling returns
		// to the main screen, where menu_list is found again.
		host.menuRow(R.string.slidingmenu_divider);
		assertEquals(FeedbackActivity.class, host.top().get().getClass());
		host.top().get().finish();
		host.settle(500);
		ListView list = (ListView) host.find("menu_list");
		list.setSelection(list.getCount() - 1); // a small screen: scroll to the last row
		host.settle(0);
		host.tap(host.find(host.app.getString(R.string.slidingmenu_exit)));
		// The exit row finishes the main activity itself.
		assertTrue(main.isFinishing());
	}
}
