/*
 * Watches the home tab pager through the indicator, and on each selection decides who takes
 * horizontal swipes. On tab 0 the pager is removed from the sliding menu's ignored views, so
 * swipes can open the menu; on any other tab it is added, so the pager keeps them. Scroll
 * callbacks do nothing.
 */
package com.ralradex.android.gamecenter.home;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralradex.android.gamecenter.activitys.MainActivity;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HomeFragment owner;
	
	PageChangeListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int i, float percent, int pixelOffset) {
	}

	@Override
	public void onPageSelected(int index) {
		SlidingMenu slidingMenu = null;
		MainActivity activity = (MainActivity) owner.getActivity();
		if (activity != null) {
			slidingMenu = activity.getSlidingMenu();
		} else {
			// With no activity, the selection is only logged and the menu's ignored views stay as
			// they were.
			Log.e("taoyouxi", "getActivity is null");
		}
		if (slidingMenu != null) {
			if (index == 0) {
				slidingMenu.removeIgnoredView(owner.viewPager);
			} else {
				slidingMenu.addIgnoredView(owner.viewPager);
			}
		}
	}
	
}
