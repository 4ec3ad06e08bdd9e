/*
 * Shows the favorites game list. It reads cached board 25 first and falls back to a request for
 * board 4, whose callbacks fill the list or show a retry overlay. The static needsRefresh flag
 * lets other code ask for a reload, and onResume honours it only after the fragment has paused
 * once. A context-menu entry removes a game by sending setFavorite, dropping it locally and
 * reloading once the list is empty. The activity's search button is hidden while this page is
 * attached.
 */
package com.ralradex.android.gamecenter.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;
import com.ralradex.android.gamecenter.net.EventReporter;

public class FavorFragment extends GameListFragment {
	
	/**
	 * Static, so it is shared by every instance; it is cleared here after each load or reload so a
	 * request is served once.
	 */
	public static boolean needsRefresh = false;
	/**
	 * Set on the first pause and never reset, so the first onResume after creation does no reload.
	 */
	boolean paused = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		// A null category means nothing is loaded yet; when a category is already set, the
		// existing list is kept.
		if (category == null) {
			loadFavors();
			needsRefresh = false;
		}
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (paused && needsRefresh) {
			needsRefresh = false;
			reloadFavors();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	
	/**
	 * Replaces the empty tip with the favorites tip. A tip click runs the given listener, requests
	 * board 0 and removes the tip; with no container, the view is returned but not attached.
	 */
	@Override
	protected View addTipView(View.OnClickListener listener) {
        View view = View.inflate(GCApplication.getContext(), R.layout.empty_favor_tip, null);
        TextView tipView = (TextView) view.findViewById(R.id.tip);
        FavorTipClickListener click = new FavorTipClickListener(this, listener, view);
        tipView.setOnClickListener(click);
        
        try {
            if (container != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                container.addView(view, params);
                view.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return view;
    }
	
	/**
	 * Needs category to be set: a null category throws, and the catch falls back to loadFavors.
	 */
	public void reloadFavors() {
		try {
			int start = adapter.getCount();
			category = RequestManager.getInstance().getBoardCached(category.getId(), false);
			adapter.setItems(category.getList().games);
			
			needsRefresh = false;
			// An adapter that was empty before the reload may have a tip showing, so the tip is
			// removed once items are set.
			if (start <= 0) {
				removeTipView();
			}

			// An empty cached board goes through loadFavors, which then requests board 4 from the
			// network.
			if (category.getList().games.size() <= 0) {
				loadFavors();
			} else {
				refreshList();
			}

		} catch (Exception e) {
			e.printStackTrace();
			
			loadFavors();
		}
	}
	
	public void loadFavors() {
		category = RequestManager.getInstance().getBoardCached(25, false);
		if (category != null && category.getList() != null && category.getList().games.size() > 0) {
			if (category != null && category.getList() != null && category.getList().games.size() > 0) {
				adapter.setItems(category.getList().games);
				refreshList();
			} else {
				loadCategory(category.getId(), false);
			}
		} else {
			// No cached favorites: a network request for board 4 is made. FavorLoadedCallback
			// fills the list and FavorRetryCallback shows the retry overlay.
			CallbackSet callbacks = new CallbackSet();
			callbacks.beforeCallback = new NoOpFavorStartCallback(this);
			callbacks.mainCallback = new FavorLoadedCallback(this);
			callbacks.afterCallback = new FavorRetryCallback(this);
			RequestManager.getInstance().loadBoard(4, callbacks);
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		try {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			int position = info.position;
			GameItem item = (GameItem) adapter.getItem(position);
		
			if (position < adapter.getCount()) {
				// The menu item id carries the game's gid, so onContextItemSelected can find the
				// game without the position.
				menu.add(0, item.gid, 0, "从收藏列表移除");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;
		try {
			int gid = item.getItemId();
			GameItem gameItem = RequestManager.getInstance().getAppItem(gid);
			CallbackSet callbacks = new CallbackSet();
			callbacks.mainCallback = new FavorRemoveCallback(this);
			callbacks.afterCallback = new FavorRemoveErrorCallback(this);
			// Sends the removal with flag 1; both callbacks have empty bodies, so the local
			// removal below does not wait for the response.
			RequestManager.getInstance().setFavorite(gameItem.gid, 1, callbacks);
			EventReporter.reportEvent(GCApplication.getContext(), "FavorOp", "移除收藏");
			showToast("已将 " + gameItem.getInfo().name + " 移除");
			// Integer.valueOf makes List.remove match by value instead of treating the gid as an
			// index.
			adapter.getItems().remove(Integer.valueOf(gid));
			adapter.remove(gameItem);
			// Once the last game is removed, loadFavors refills from cache or shows the network
			// path's result.
			if (adapter.getCount() <= 0) {
				loadFavors();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a gid with no cached game, is handed to the superclass's
			// handling.
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
	
	@Override
	public void onActivityAttached(Activity activity) {
		try {
			ImageView search = (ImageView) activity.findViewById(R.id.search_button);
			search.setVisibility(View.INVISIBLE);
			search.setOnClickListener(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String getPageName() {
		return "MyFarvorFragment";
	}
	
	@Override
	public GameListAdapter createAdapter() {
		return super.createAdapter().setEventTag("MyFavorList");
	}

}
