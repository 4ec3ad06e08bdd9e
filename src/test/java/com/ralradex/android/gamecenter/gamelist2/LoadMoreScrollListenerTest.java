/*
 * Checks that LoadMoreScrollListener sets the owning GameListFragment's scrolling flag while a
 * touch scroll runs and clears it when the list goes idle, even when the idle list stops short of
 * its last row.
 */
package com.ralradex.android.gamecenter.gamelist2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralradex.android.gamecenter.ServerTest;

import java.util.Arrays;

import org.junit.Test;

public class LoadMoreScrollListenerTest extends ServerTest {

	@Test
	public void scrollingEndsWhereverTheListStops() {
		// The fragment is never attached; the test reads only its scrolling field.
		GameListFragment owner = new GameListFragment();
		ListView list = new ListView(host.app);
		list.setAdapter(new ArrayAdapter<String>(host.app, 0, Arrays.asList("a", "b", "c")));
		LoadMoreScrollListener listener = new LoadMoreScrollListener(owner);
		// A touch scroll sets scrolling to true, which holds back the delayed page load.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		assertTrue(owner.scrolling); // the delayed page load waits
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // short of the last row
		assertFalse(owner.scrolling);
	}
}
