/*
 * Shows the user's games list, using MyGamesAdapter and list type "use". On the first view
 * creation with no category, it requests board 1; its callbacks fill the list or report errors.
 * After the fragment has paused once, resuming while InstalledAppManager.syncing is set reloads
 * the current category and clears that flag. The activity's search button is hidden while this
 * page is attached.
 */
package com.ralradex.android.gamecenter.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.adapter.MyGamesAdapter;
import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.InstalledAppManager;
import com.ralradex.android.gamecenter.request.RequestManager;

public class GamesFragment extends GameListFragment {
	
	/**
	 * Set on the first pause and never reset, so the first onResume after creation never triggers
	 * a reload.
	 */
	boolean paused = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		if (category == null) {
			loadGames();
		}
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Needs a loaded category; clearing the shared syncing flag after the reload stops later
		// resumes from reloading again.
		if (paused && category != null && InstalledAppManager.syncing) {
			loadCategory(category.getId(), false);
			InstalledAppManager.syncing = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	
	public void loadGames() {
		CallbackSet callbacks = new CallbackSet();
		callbacks.beforeCallback = new NoOpGamesStartCallback(this);
		callbacks.mainCallback = new GamesLoadedCallback(this);
		callbacks.afterCallback = new GamesErrorCallback(this);
		RequestManager.getInstance().loadBoard(1, callbacks);
	}

	@Override
	protected String getListType() {
		return "use";
	}
	
	@Override
	public GameListAdapter createAdapter() {
		return new MyGamesAdapter(GCApplication.getContext()).setEventTag("MyGamesList");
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
		return "MyGamesFragment";
	}
	
}
