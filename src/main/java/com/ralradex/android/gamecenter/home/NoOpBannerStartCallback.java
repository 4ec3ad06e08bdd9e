/*
 * ResultCallback for a PagerFragment whose onResult does nothing; it stores the fragment reference
 * but never reads it.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

class NoOpBannerStartCallback implements ResultCallback {
    final PagerFragment outer;
    NoOpBannerStartCallback(PagerFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onResult(RequestTask task) {
    } 
}
