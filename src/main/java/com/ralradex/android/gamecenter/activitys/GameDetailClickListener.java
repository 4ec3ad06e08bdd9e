/*
 * Click handler for the overlay on GameDetailBrowser. It is built with that overlay's close
 * button, the overlay view and a link TextView, and it decides the action by which of those views
 * was clicked.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralradex.android.gamecenter.jsbridge.WebBridge;

/**
 * Close reloads detailUrl with the "gcsdk" bridge and removes the overlay. The link opens the system data-roaming
 * settings.
 */
class GameDetailClickListener implements View.OnClickListener {

   final GameDetailBrowser browser;
   private final View closeButton;
   private final View overlay;
   private final TextView roamingLink;
   
   GameDetailClickListener(GameDetailBrowser browser, View closeButton, View overlay, TextView dataLink) {
      this.browser = browser;
      this.closeButton = closeButton;
      this.overlay = overlay;
      this.roamingLink = dataLink;
   }
   
   @Override
   public void onClick(View view) {
      if (view.equals(closeButton)) {
         if(browser.webController != null) {
            // The bridge is added before loadUrl because an injected interface becomes visible
            // only to pages loaded after the call. That makes it reachable from the reloaded
            // detail page.
            browser.webController.getWebView().addJavascriptInterface(new WebBridge(browser.webController.getWebView()), "gcsdk");
            browser.webController.loadUrl(browser.detailUrl);
         }
         if(browser.rootView != null) {
            browser.rootView.removeView(overlay);
         }
      }else if(view.equals(roamingLink)) {
         // startActivity on the browser opens the system settings screen on top of the detail
         // page. The detail page stays in the back stack, so back returns to it.
         Intent toRoamingSettings = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
         browser.startActivity(toRoamingSettings);
      }
   }
   
}
