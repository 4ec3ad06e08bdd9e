/*
 * Serves a list of fragments to a ViewPager, with titles taken from an optional TabTitleProvider.
 * Instances are made only through newInstance, which sets the provider after construction.
 * updateFragments swaps the list and notifies the pager.
 */
package com.ralradex.android.gamecenter.gamelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private TabTitleProvider titleProvider;

    private List fragments;

    private TabPagerAdapter(FragmentManager fm,List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public static TabPagerAdapter newInstance(FragmentManager fm,List fragments,TabTitleProvider titleProvider) {
        TabPagerAdapter adapter = new TabPagerAdapter(fm,fragments);
        adapter.titleProvider = titleProvider;
        return adapter;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // Returns null for a position past the end or when no list is set.
        if (fragments == null || i >= fragments.size()) {
            fragment = null;
        } else {
            fragment = (Fragment) fragments.get(i);
        }
        return fragment;
    }

    public void updateFragments(List fragments) {
        // A null list is ignored, keeping the current fragments.
        if (fragments != null) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titleProvider != null) {
            return titleProvider.getTitle(position);
        }
        // Without a provider, the default PagerAdapter title is used.
        return super.getPageTitle(position);
    }

}
