/*
 * Banner carousel fragment. onCreateView builds the pager, adapter and page indicator and creates
 * a main-looper handler. onActivityCreated requests the banner board, and onResume and onPause
 * start and stop a delayed message 1 on that handler for auto scrolling. Loading results and
 * message handling live in companion classes that receive this fragment.
 */
package com.ralradex.android.gamecenter.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.adapter.BannerPagerAdapter;
import com.ralradex.android.gamecenter.gamelist2.AbstractPageFragment;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;

public class PagerFragment extends AbstractPageFragment {

	ViewPager pager;
	com.viewpagerindicator.PageIndicator indicator;
	BannerPagerAdapter adapter;
	/**
	 * Null until onCreateView runs, so startAutoScroll and stopAutoScroll do nothing before the
	 * view exists.
	 */
	Handler handler;

	private final int startPage = 0;
	private final int pageCount = 1;

	int direction = 0;

	private void loadBanners() {
		CallbackSet callbacks = new CallbackSet();
		callbacks.beforeCallback = new NoOpBannerStartCallback(this);
		callbacks.mainCallback = new BannerListCallback(this);
		callbacks.afterCallback = new BannerErrorCallback(this);
		// Requests board 0. The banner callbacks run before, as the main result, and after the
		// request.
		RequestManager.getInstance().loadBoard(0, callbacks);
	}

	/**
	 * Removing first keeps at most one pending message. Calling this twice just restarts the
	 * ten-second delay.
	 */
	public void startAutoScroll() {
		if (handler != null) {
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 10000);
		}
	}

	public void stopAutoScroll() {
		if (handler != null) {
			handler.removeMessages(1);
		}
	}

	public void createHandler() {
		// Bound to the application's main looper so its messages are handled on the UI thread.
		handler = new AutoScrollHandler(this, GCApplication.getContext()
				.getMainLooper());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadBanners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		adapter = new BannerPagerAdapter(GCApplication.getContext());
		View root = inflater.inflate(R.layout.pager_view, null);
		pager = (ViewPager) root.findViewById(R.id.pager);
		indicator = (com.viewpagerindicator.PageIndicator) root.findViewById(R.id.indicator);
		pager.setAdapter(adapter);
		indicator.setOnPageChangeListener(new BannerPageChangeListener(this));
		// The listener is set on the indicator before it is bound to the pager in this call.
		indicator.setViewPager(pager);
		createHandler();
		return root;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping here keeps the carousel from scrolling while the fragment is paused.
		stopAutoScroll();
		Log.d("taoyouxi", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		startAutoScroll();
		Log.d("taoyouxi", "onResume");
	}
}
