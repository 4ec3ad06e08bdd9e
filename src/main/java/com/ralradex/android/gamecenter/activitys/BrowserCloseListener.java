/*
 * Click handler for a GameCenterBrowser overlay. A click on the close button reloads browser.url
 * in the web controller and takes the overlay off rootView.
 */
package com.ralradex.android.gamecenter.activitys;

import android.view.View;
import android.widget.TextView;

class BrowserCloseListener implements View.OnClickListener {

   final GameCenterBrowser browser;
   private final View closeButton;
   private final View overlay;
   private final TextView linkView;
   
   BrowserCloseListener(GameCenterBrowser browser, View closeButton, View overlay, TextView dataLink) {
      this.browser = browser;
      this.closeButton = closeButton;
      this.overlay = overlay;
      this.linkView = dataLink;
   }
   
   @Override
   public void onClick(View view) {
      // Plain View.equals is an identity test, so the listener needs the exact view instances it
      // was attached to. Each null check turns that half of the close action into a no-op if the
      // browser has not created that part yet.
      if (view.equals(closeButton)) {
         if(browser.webController != null) {
            browser.webController.loadUrl(browser.url);
         }
         if(browser.rootView != null) {
            browser.rootView.removeView(overlay);
         }
      }else if(view.equals(linkView)) {
      }
   }
   
}
