/*
 * Posted by MainActivity.handleBackPress 2000 ms after a first back press. It clears the static
 * exitPending so the next press starts the exit sequence over.
 */
package com.ralradex.android.gamecenter.activitys;

class ResetExitFlagTask implements Runnable {

   final MainActivity activity;
   
   ResetExitFlagTask(MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void run() {
      MainActivity.exitPending = false;
   }

}
