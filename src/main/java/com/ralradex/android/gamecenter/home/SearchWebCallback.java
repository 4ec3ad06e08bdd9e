package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.request.ResultCallback;
import com.ralradex.android.gamecenter.net.RequestTask;

/**
 * Set as beforeCallback in loadResults; its onResult has no body.
 */
class SearchWebCallback implements ResultCallback {
    final SearchFragment outer;
    SearchWebCallback(SearchFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onResult(RequestTask task) {
    }
}
