/*
 * Subclass of the share SDK's JS bridge whose two overrides play slide animations on the owning
 * GameCenterBrowser. The bridge invokes these overrides to swap in the enter and close
 * transitions.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Context;

import com.ralradex.android.gamecenter.R;

import net.ralradex.sharesdk.web.listener.WebListener;
import net.ralradex.sharesdk.jsbridge.ShareJsBridge;

class BrowserAnimCallback extends ShareJsBridge {

   final GameCenterBrowser browser;
   
   BrowserAnimCallback(GameCenterBrowser browser, Context context, WebListener listener) {
      super(context, listener);
      this.browser = browser;
   }
   
   @Override
   public void callbackOverrideCloseAnim() {
      
      // overridePendingTransition only changes the transition of the startActivity or finish call
      // that has just been made. It must therefore run right after that call.
      browser.overridePendingTransition(R.anim.top_silde_in, R.anim.top_slide_out);
   }
   
   @Override
   public void callbackOverrideEnterAnim() {
      browser.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
   }
}
