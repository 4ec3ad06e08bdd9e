/*
 * Handler that loadResults registers as the search request's afterCallback. When run, it builds a
 * retry listener for its keyword. It shows the fragment's error view when the network is available
 * and the no-network view when it is not. Tapping either view reruns the same search.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.NetworkUtils;

class SearchErrorCallback implements DataLoadedListener {
    final SearchFragment outer;
    private final String keyword;
    
    SearchErrorCallback(SearchFragment outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public void run(RequestTask task, Object data) {
        View.OnClickListener retryListener = new SearchRetryClickListener(this, keyword);        
        if (NetworkUtils.isNetworkAvailable(GCApplication.getContext())) {
            outer.addErrorView(retryListener);
        } else {
            outer.addNoNetworkView(retryListener);
        }
    }

}
