/*
 * Tests for the home screen's sliding menu and its back-key handling. startHome opens home and
 * stores its SlidingMenu in menu. The tests then toggle the menu by button, swipe, menu key and
 * back key, move between pages through menu rows, and check that back goes from another page to
 * the menu and then home, and that back twice on home leaves for the launcher.
 */
package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {

	/**
	 * Set by startHome; every test calls startHome before using it.
	 */
	private SlidingMenu menu;

	private void startHome() throws Exception {
		host.startHome();
		menu = ((MainActivity) host.top().get()).getSlidingMenu();
	}

	/**
	 * Sends a down event at fromX, then five moves 10 ms apart at y = 300, then an up event at
	 * toX. For example, swipe(20, 250) moves through x = 66, 112, 158, 204 and 250.
	 */
	private void swipe(float fromX, float toX) throws Exception {
		long t = SystemClock.uptimeMillis();
		host.top().get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		for (int i = 1; i <= 5; i++) {
			host.top().get().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, 300, 0));
		}
		host.top().get().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 300, 0));
		host.settle(500);
	}

	private String title() {
		return ((TextView) host.find("appTitle")).getText().toString();
	}

	@Test
	public void menuOpensAndClosesByButtonSwipeMenuKeyAndBack() throws Exception {
		startHome();
		host.tap(host.find("menuButton"));
		host.settle(500);
		assertTrue(menu.isMenuShowing());
		// find serves as the check here: it throws IllegalArgumentException when nothing matches,
		// so the menu row must be on screen.
		host.find(host.app.getString(R.string.slidingmenu_guesslike));
		host.tap(host.find("menuButton"));
		host.settle(500);
		assertFalse(menu.isMenuShowing());
		// A swipe that starts near the left edge opens the menu; a right-to-left swipe closes it.
		swipe(20, 250);
		assertTrue(menu.isMenuShowing());
		swipe(300, 20);
		assertFalse(menu.isMenuShowing());
		host.key(KeyEvent.KEYCODE_MENU);
		host.settle(500);
		assertTrue(menu.isMenuShowing());
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle(500);
		assertFalse(menu.isMenuShowing());
	}

	@Test
	public void backWithTheMenuOpenOnAnotherPageReturnsHome() throws Exception {
		startHome();
		// Navigates to the settings page through its menu row.
		host.menuRow(R.string.slidingmenu_setting);
		assertEquals(host.app.getString(R.string.slidingmenu_setting), title());
		host.find("setting_list");
		host.key(KeyEvent.KEYCODE_BACK); // another page: back opens the menu
		host.settle(500);
		assertTrue(menu.isMenuShowing());
		host.key(KeyEvent.KEYCODE_BACK); // and with the menu open goes home
		host.settle(500);
		assertFalse(menu.isMenuShowing());
		assertEquals(host.app.getString(R.string.homepage), title());
		// Top rated is a home-page label, so finding it shows that home is displayed again.
		host.find("Top rated");
		// the menu marks home again; tapping the marked row only closes the menu
		host.key(KeyEvent.KEYCODE_MENU);
		host.settle(500);
		assertTrue(host.find(host.app.getString(R.string.slidingmenu_home)).isSelected());
		assertFalse(host.find(host.app.getString(R.string.slidingmenu_setting)).isSelected());
		host.tap(host.find(host.app.getString(R.string.slidingmenu_home)));
		host.settle(500);
		assertFalse(menu.isMenuShowing());
		assertEquals(host.app.getString(R.string.homepage), title());
		// home, another page, home again through the menu
		host.menuRow(R.string.slidingmenu_guesslike);
		host.find("Space Shooter");
		host.menuRow(R.string.slidingmenu_home);
		assertEquals(host.app.getString(R.string.slidingmenu_home), title());
		host.find("Top rated");
	}

	@Test
	public void backTwiceOnHomeLeaves() throws Exception {
		startHome();
		// Clears the started activities so that the checks below see only what the back keys
		// start.
		shadowOf(host.app).clearNextStartedActivities();
		host.key(KeyEvent.KEYCODE_BACK);
		// The first back on home only shows the exit reminder and starts nothing; the second back
		// starts the MAIN/HOME intent.
		assertEquals(host.app.getString(R.string.reminder_for_exit), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(host.app).getNextStartedActivity());
		host.key(KeyEvent.KEYCODE_BACK);
		Intent home = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
