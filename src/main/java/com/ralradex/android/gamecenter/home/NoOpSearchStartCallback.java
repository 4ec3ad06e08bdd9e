/*
 * Empty ResultCallback that loadResults installs as the search request's beforeCallback, so
 * nothing happens when the request starts.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

class NoOpSearchStartCallback implements ResultCallback {
    final SearchFragment outer;
    NoOpSearchStartCallback(SearchFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onResult(RequestTask task) {
    }
}
