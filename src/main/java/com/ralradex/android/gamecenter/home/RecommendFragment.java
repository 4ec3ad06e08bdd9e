/*
 * Recommended-games list. loadRecommend requests board 3, and the loaded callback makes the first
 * returned category this fragment's category and lists its games. onResume fires that request only
 * while no category is set. The activity's right action-bar icon becomes a filter button whose
 * click reloads the current category.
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
import com.ralradex.android.gamecenter.adapter.FilterAdapter;
import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;

public class RecommendFragment extends GameListFragment {

	ImageView filterButton;

	public void loadRecommend() {
		CallbackSet callbacks = new CallbackSet();
		callbacks.beforeCallback = new NoOpRecommendStartCallback(this);
		callbacks.mainCallback = new RecommendLoadedCallback(this);
		callbacks.afterCallback = new RecommendErrorCallback(this);
		RequestManager.getInstance().loadBoard(3, callbacks);
	}

	@Override
	public void onActivityAttached(Activity activity) {
		try {
			// The same ic_right view is fetched twice: first hidden with its old listener cleared,
			// then shown again with the filter icon and this fragment as listener, so only that
			// final state remains.
			ImageView view = (ImageView) activity.findViewById(R.id.ic_right);
			view.setVisibility(View.INVISIBLE);
			view.setOnClickListener(null);

			filterButton = (ImageView) activity.findViewById(R.id.ic_right);
			filterButton.setVisibility(View.VISIBLE);
			filterButton.setOnClickListener(this);
			filterButton.setImageResource(R.drawable.ic_filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public GameListAdapter createAdapter() {
		return new FilterAdapter(GCApplication.getContext())
				.setEventTag("MenuRecommendList");
	}

	@Override
	public String getPageName() {
		return "RecommendFragment";
	}

	@Override
	public void onClick(View v) {
		// Only the filter button reacts. A click before any category exists throws on
		// category.getId(), and that is only logged.
		if (v.equals(filterButton)) {
			try {
				loadCategory(category.getId(), true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipping the request once a category exists avoids refetching the board on every resume.
		if (category == null) {
			loadRecommend();
		}
	}
}
