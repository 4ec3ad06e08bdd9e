/*
 * Posted by MainActivity.switchFragment 300 ms after a page change. It slides the menu shut with
 * animation to show the new content.
 */
package com.ralradex.android.gamecenter.activitys;

class ShowContentTask implements Runnable {

   final MainActivity activity;
   
   ShowContentTask(MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void run() {
      activity.getSlidingMenu().showContent(true);
   }

}
