/*
 * Supplies the tab title for each pager position in TabPagerAdapter.
 */
package com.ralradex.android.gamecenter.gamelist;

public interface TabTitleProvider {
    public CharSequence getTitle(int position);
}
