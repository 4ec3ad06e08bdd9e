package com.jeremyfeinstein.slidingmenu.lib;

/**
 * Stand-in for the SlidingMenu library's on-opened listener: called when the menu opens.
 */
public interface k {

    void onOpened();
}
