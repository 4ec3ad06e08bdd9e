package com.ralradex.android.gamecenter.home;

import android.view.View;

class RetryClickListener5 implements View.OnClickListener {
    final SearchEmptyCallback outer;
    private final String keyword;
    RetryClickListener5(SearchEmptyCallback outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // Reruns the search for the captured keyword, which builds a new callback set.
        outer.outer.loadResults(keyword);
    }
}
