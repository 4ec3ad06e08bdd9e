/*
 * Shows game search results for a keyword in the inherited list and can fall back to a web search
 * page. setKeyword must be called before the view is created; onCreateView then starts the request
 * through RequestManager with three callbacks. SearchResultCallback fills resultAdapter, and
 * SearchErrorCallback shows retry views. With no keyword, an exception while starting, or a back
 * tap, it opens the web search page if the config enables it and otherwise finishes the activity.
 * initWebView builds the web controller once and brings it to the front on every call.
 */
package com.ralradex.android.gamecenter.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;
import com.ralradex.android.gamecenter.net.ConfigReader;
import com.ralradex.android.gamecenter.net.UrlConfig;

import net.ralradex.sharesdk.web.WebController;
import net.ralradex.sharesdk.jsbridge.ShareJsBridge;
import net.ralradex.sharesdk.web.listener.WebListener;

public class SearchFragment extends GameListFragment implements WebListener {

    /**
     * Evaluated once when the class is initialised, so it keeps the base URL that was in effect at
     * that moment.
     */
    public static final String SEARCH_URL = UrlConfig.getBaseUrl() + "glview/v1/search.do";

    String keyword;
    GameListAdapter resultAdapter; 
    ImageView backButton;
    TextView titleView;
    
    /**
     * Created on the first initWebView call and reused after that; it is null until then, and
     * getWebController returns it as is.
     */
    private WebController webHolder;
    
    /**
     * Replaces the side menu button with a back button routed to this fragment's onClick, and
     * keeps the title view for onReceivedTitle. If a view is missing, the error is printed and the
     * remaining steps are skipped.
     */
    @Override
    public void onActivityAttached(Activity activity) {
        try {
            activity.findViewById(R.id.side_menu_btn).setVisibility(View.INVISIBLE);
            backButton = (ImageView) activity.findViewById(R.id.title_back_btn);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
            titleView = (TextView) activity.findViewById(R.id.title_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onReceivedTitle(String title) {
        try {
            titleView.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCloseButtonVisible(boolean show) {
    }
    
    /**
     * Returns this so the call can be chained after construction.
     */
    public SearchFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public GameListAdapter createAdapter() {
        // Kept in resultAdapter so SearchResultCallback can fill it with the results.
        resultAdapter = new GameListAdapter(GCApplication.getContext());
        resultAdapter.setEventTag("SearchList");
        return resultAdapter;
    }

    /**
     * Each call builds a fresh CallbackSet bound to the given keyword, so a retry repeats the same
     * search with new callbacks.
     */
    public void loadResults(String keyword) {
        CallbackSet callback = new CallbackSet();
        callback.beforeCallback = new NoOpSearchStartCallback(this);
        callback.afterCallback = new SearchErrorCallback(this, keyword);
        callback.mainCallback = new SearchResultCallback(this, keyword);
        RequestManager.getInstance().searchApps(keyword, callback);
    }

	@Override
	public boolean isCloseButtonVisible() {
		return true;
	}

	@Override
	public void close() {
		getActivity().finish();
	}

    @Override
    public WebController getWebController() {
        return webHolder;
    }
    
    @Override
    public void onClick(View v) {
        // With the search browser enabled, back opens the web search page instead of leaving the
        // activity.
        if (v.equals(backButton)) {
            if ( ConfigReader.isSearchBrowserEnabled()) {
                initWebView();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        try {
            // Because & evaluates both sides, a null keyword throws at length(). The catch then
            // applies the same fallback as an empty keyword: the web page if it is enabled,
            // otherwise finishing the activity.
            if (keyword != null & keyword.length() > 0) {
                loadResults(keyword);
            } else if ( ConfigReader.isSearchBrowserEnabled()) {
                initWebView();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            if ( ConfigReader.isSearchBrowserEnabled()) {
                initWebView();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initWebView() {
        // The controller and its view are built only once; later calls reuse them.
        if (webHolder == null) {
            ShareJsBridge jsBridge = new ShareJsBridge(GCApplication.getContext(), this);

            webHolder = new WebController(GCApplication.getContext(), jsBridge, 5, this,
                    null, UrlConfig.entryScriptUrl, null, null);

            RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            webHolder.getView().setMinimumHeight(500);
            // The web view is added to the container field, filling it, with a minimum height of
            // 500 and a white background.
            container.addView(webHolder.getView(), webParams);
            webHolder.getView().setBackgroundResource(R.drawable.white_background);
        }

        // Runs on every call so that a reused web view covers the result list again.
        webHolder.getView().bringToFront();

        // Load failures are printed and leave the web view in place.
        try {
            webHolder.loadUrl(SEARCH_URL);
            new com.umeng.a.c(GCApplication.getContext(), webHolder.getWebView(),
                    webHolder.getWebView().getWebChromeClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
