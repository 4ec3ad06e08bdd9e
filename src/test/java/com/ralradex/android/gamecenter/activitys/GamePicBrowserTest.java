package com.ralradex.android.gamecenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.ServerTest;

import localserver.LocalServer;

import org.junit.Test;

public class GamePicBrowserTest extends ServerTest {
	static final String SHOT = "http://res.games.example/gamecenter/img/shot/";

	/**
	 * Starts the link, waits 100 ms, and returns the top activity cast to GamePicBrowser.
	 */
	private GamePicBrowser open(String link) throws Exception {
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		host.settle(100);
		return (GamePicBrowser) host.top().get();
	}

	@Test
	public void opensAtTheIndexAndLoadsEachPictureFromTheServer() throws Exception {
		// Two addresses and index=1 give a two-page pager that opens on the second page.
		GamePicBrowser pics = open("games://picview?baseurl=" + SHOT + "3_1.jpg," + SHOT + "3_2.jpg&index=1");
		assertEquals(2, pics.pager.getAdapter().getCount());
		assertEquals(1, pics.pager.getCurrentItem());
		// Polls for up to 60 × 500 ms = 30 s and stops early once both pages report a loaded
		// image.
		for (int i = 0; i < 60 && !(loaded(pics.pager.getChildAt(0)) && loaded(pics.pager.getChildAt(1))); i++) {
			host.settle(500); // the image loader waits 600 ms before it loads
		}
		assertTrue(loaded(pics.pager.getChildAt(0)) && loaded(pics.pager.getChildAt(1)));
		assertTrue(LocalServer.requests().contains("GET /gamecenter/img/shot/3_1.jpg"));
		assertTrue(LocalServer.requests().contains("GET /gamecenter/img/shot/3_2.jpg"));
	}

	/**
	 * A page counts as loaded when its progress view is GONE and its ImageView holds a
	 * BitmapDrawable.
	 */
	private boolean loaded(View page) {
		return page.findViewById(R.id.loadProgress).getVisibility() == View.GONE
				&& ((ImageView) page.findViewById(R.id.imageview)).getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void aLinkWithoutIndexClosesOneWithoutPicturesShowsNoneAndABadIndexStartsAtTheFirst() throws Exception {
		// Without an index parameter the activity finishes at once.
		host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("games://picview?baseurl=" + SHOT + "3_1.jpg," + SHOT + "3_2.jpg")));
		host.settle(100);
		assertTrue(host.stack.isEmpty());
		// Without baseurl the browser stays open, but its pager field is never set.
		assertNull(open("games://picview?id=3").pager);
		// index=x is not a number, so the pager falls back to item 0.
		GamePicBrowser pics = open("games://picview?baseurl=" + SHOT + "3_1.jpg," + SHOT + "3_2.jpg&index=x");
		assertEquals(2, pics.pager.getAdapter().getCount());
		assertEquals(0, pics.pager.getCurrentItem());
	}
}
