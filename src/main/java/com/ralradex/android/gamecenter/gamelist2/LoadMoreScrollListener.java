package com.ralradex.android.gamecenter.gamelist2;

import android.widget.AbsListView;

/**
 * When scrolling stops with the last row visible, this asks the owner for the next page. While the
 * list is moving, scrolling stays true, which holds back DelayedLoadMoreRunnable.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final GameListFragment owner;

	LoadMoreScrollListener(GameListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			owner.scrolling = false;
			int last = view.getLastVisiblePosition();
			int count = view.getCount();
			// For example, with count 20, the page loads once last visible index 19 is reached.
			if (last == count - 1) {
				this.owner.refreshList();
			}
		} else {
			owner.scrolling = true;
		}
	}

}
