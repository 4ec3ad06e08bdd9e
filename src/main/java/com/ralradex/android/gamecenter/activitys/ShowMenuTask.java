/*
 * Posted by MainActivity.initContent 3000 ms after setup on early launches. It opens the sliding
 * menu.
 */
package com.ralradex.android.gamecenter.activitys;

class ShowMenuTask implements Runnable {
   
   final MainActivity activity;
   
   ShowMenuTask(MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void run() {
      activity.getSlidingMenu().showMenu();
   }

}
