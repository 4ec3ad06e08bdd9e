/*
 * Links the banner pager to the sliding menu. When a page other than the first is selected, the
 * pager is added to the menu's ignored views. Selecting page 0 removes it again, so the menu's
 * swipe works there.
 */
package com.ralradex.android.gamecenter.home;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralradex.android.gamecenter.activitys.MainActivity;

/**
 * Only onPageSelected acts; the other two callbacks are empty.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerFragment outer;
    BannerPageChangeListener(PagerFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // 第一页以外时侧滑菜单忽略翻页手势
        MainActivity activity = (MainActivity) outer.getActivity();
        // If the activity is null, the problem is only logged; slidingMenu stays null and the
        // ignored-view list is left as it was.
        SlidingMenu slidingMenu = null;
        if (activity != null) {
           slidingMenu = activity.getSlidingMenu();
        } else {
            Log.e("GameHub", "getActivity is null");
        }
        
        if (slidingMenu != null) {
            if (position == 0) {
                slidingMenu.removeIgnoredView(outer.pager);
            } else {
                slidingMenu.addIgnoredView(outer.pager);
            }
        }
    }

}
