/*
 * Success handler that loadResults installs for a search keyword. It stores the result list in the
 * fragment's adapter and refreshes the list when the list has items. When the search browser is
 * enabled, a null or empty list shows a toast, reports a SearchNull event and opens the web search
 * page. Otherwise it finishes the activity, shows a toast and opens a market search. Any failure,
 * such as data that is not an ArrayList, is printed.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.ConfigReader;
import com.ralradex.android.gamecenter.net.EventReporter;
import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.MarketLauncher;
import net.ralradex.sharesdk.util.ToastUtils;

import java.util.ArrayList;

class SearchResultCallback implements DataChangedListener {
    final SearchFragment outer;
    private final String keyword;
    
    SearchResultCallback(SearchFragment outer, String keyword) {
        this.outer = outer;
        this.keyword = keyword;
    }
    @Override
    public void run(final RequestTask task, final Object data) {
        try {
            ArrayList resultList = (ArrayList) data;
            // The items are set even when the list is null or empty, so the adapter always holds
            // the latest response.
            outer.resultAdapter.setItems(resultList);
            if (resultList != null && resultList.size() > 0) {
                outer.refreshList();
            } else {
                if ( ConfigReader.isSearchBrowserEnabled()) {
                    ToastUtils.showLongToast(outer.getString(R.string.search_result_null, keyword),
                            GCApplication.getContext());

                    EventReporter.reportEvent(GCApplication.getContext(), "SearchNull", keyword);
                    outer.initWebView();
                } else {
                    if (outer.getActivity() != null) {
                        // The toast and the market launch below use the application context rather
                        // than the finishing activity.
                        outer.getActivity().finish();
                    }
                    ToastUtils.showLongToast(outer.getString(R.string.search_result_null_jump, keyword),
                            GCApplication.getContext());
                    // The toast above uses this callback's keyword, while the market search reads
                    // the fragment's keyword field, which setKeyword can change.
                    MarketLauncher
                    .openMarketSearch(GCApplication.getContext(), outer.keyword,
                            outer.getString(R.string.search_keyword_default));
                    
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
