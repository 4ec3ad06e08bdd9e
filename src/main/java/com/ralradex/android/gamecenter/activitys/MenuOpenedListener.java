/*
 * Opened-listener registered on the sliding menu in MainActivity.initContent. Its onOpened asks
 * the menu fragment to take search focus, and does nothing while menuFragment is null.
 */
package com.ralradex.android.gamecenter.activitys;

import com.jeremyfeinstein.slidingmenu.lib.k;

class MenuOpenedListener implements k  {

   final MainActivity activity;
   
   MenuOpenedListener(MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onOpened() {
      if(activity.menuFragment != null) {
         activity.menuFragment.requestSearchFocus();
      }
   }

}
