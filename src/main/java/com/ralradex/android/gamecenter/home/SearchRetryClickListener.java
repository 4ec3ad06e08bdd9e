/*
 * Retry click handler that reruns the search fragment's loadResults with the keyword captured for
 * the failed request, reaching the fragment through the error callback.
 */
package com.ralradex.android.gamecenter.home;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final SearchErrorCallback outer;
    private final String keyword;
    SearchRetryClickListener(SearchErrorCallback outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        outer.outer.loadResults(keyword);
    }
}
