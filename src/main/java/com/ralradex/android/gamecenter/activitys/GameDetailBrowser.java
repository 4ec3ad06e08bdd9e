/*
 * Shows a game's detail page in a web view, building the page URL from a market or games link in
 * the launching intent or in a later one. Each instance registers itself in the static
 * openActivities list in onCreate and leaves it in onDestroy, so the header back icon can finish
 * every open detail page at once. onCreate and onNewIntent share one path: parse the intent with
 * loadFromIntent, then either attach the gcsdk script bridge and load the URL, or show an error
 * overlay when offline. The back key walks web history before leaving, and pause and resume are
 * reported to the page and to analytics.
 */
package com.ralradex.android.gamecenter.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.base.BaseActivity;
import com.ralradex.android.gamecenter.net.UrlConfig;
import com.ralradex.android.gamecenter.jsbridge.WebBridge;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralradex.sharesdk.util.NetworkUtils;
import net.ralradex.sharesdk.util.ToastUtils;
import net.ralradex.sharesdk.web.WebController;
import net.ralradex.sharesdk.web.listener.WebListener;

public class GameDetailBrowser extends BaseActivity implements View.OnClickListener,
        WebListener {
    /**
     * Holds every detail activity created so far until its onDestroy. The field is static, so all
     * instances in the process share the same list.
     */
    public static List openActivities = new ArrayList();

    WebController webController;
    ViewGroup rootView;

    String detailUrl;
    String title;

    /**
     * Also stores the page title in the title field. A later intent handled by onNewIntent
     * therefore keeps showing it until the new page reports its own, because loadFromIntent only
     * fills title while it is null.
     */
    @Override
    public void onReceivedTitle(String webTitle) {
        this.title = webTitle;

        titleView.setText(webTitle);
    }

    @Override
    public void setCloseButtonVisible(boolean show) {
    }

    /**
     * Clears detailUrl first, so an intent that fails to parse never reuses the previous page's
     * URL, and returns whether a URL was built. Schemes other than market and games always yield
     * false.
     */
    public boolean loadFromIntent(Intent intent) {
        String scheme = intent.getScheme();
        String url = intent.getDataString();

        detailUrl = null;
        if (url == null || scheme == null) {
            return false;
        }
        String baseUrl = UrlConfig.getBaseUrl();

        if ("market"
                .equalsIgnoreCase(scheme)) {

            String[] urls = url.split("details\\?id=");
            if (urls != null && urls.length >= 2) {
                this.detailUrl = baseUrl + "glview/v2/detail/pkg/" + urls[1].split("&")[0]
                        + ".do";
            }
        } else if ("games"
                        .equalsIgnoreCase(scheme)) {
            // games://details?gid=2965
            String[] urls = url.split("details\\?gid=");
            if (urls != null && urls.length >= 2) {
                try {
                    this.detailUrl = baseUrl + "glview/v2/detail/gid/" + urls[1].split("&")[0]
                            + ".do";
                } catch (Exception e) {
                }
            }

            // The id form is checked after the gid form, so when both appear the package URL wins.
            // A gid-only link never splits here because it does not contain details?id=.
            String[] urls2 = url.split("details\\?id=");
            if (urls2 != null && urls2.length >= 2) {
                try {
                    this.detailUrl = baseUrl + "glview/v2/detail/pkg/" + urls2[1].split("&")[0]
                            + ".do";
                } catch (Exception e) {
                }
            }
        }

        // The loading tip is only a placeholder until onReceivedTitle supplies the page's own
        // title.
        if (title == null) {
            title = getString(R.string.game_detail_loading_tips);
        }

        return detailUrl != null;
    }

    @Override
    public void initContent() {
        rootView = (ViewGroup) View.inflate(this, R.layout.browser_content,
                null);
        setContentView(rootView);

        GameDetailAnimCallback webAnim = new GameDetailAnimCallback(this, this,
                this);
        webController = new WebController(this, webAnim,
                5,
                this, null, UrlConfig.entryScriptUrl, null, null);

        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        webController.getView().setMinimumHeight(200);

        RelativeLayout viewLayout = (RelativeLayout) findViewById(R.id.browser_view);
        viewLayout.addView(webController.getView(), clp);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.drawable.back);
        leftIcon.setOnClickListener(this);

        rightIcon.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
    }

    @Override
    public boolean isCloseButtonVisible() {
        return true;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public WebController getWebController() {
        return webController;
    }

    /**
     * Builds the same load-error overlay as the general browser, but with a
     * GameDetailClickListener on its close and link views. The view is returned even when it could
     * not be wired or attached.
     */
    protected View addOverlayView() {
        View view = View.inflate(this,
                R.layout.game_detail_load_error, null);
        try {
            View closeView = view.findViewById(R.id.game_detail_tips_close);
            TextView linkView = (TextView) view.findViewById(R.id.game_detail_tips_link);
            GameDetailClickListener listener = new GameDetailClickListener(this, closeView, view, linkView);
            closeView.setOnClickListener(listener);
            linkView.setOnClickListener(listener);

            try {
                if (rootView != null) {
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    rootView.addView(view, rlp);
                    view.bringToFront();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // finish only schedules destruction, so the onDestroy removals happen after this loop and
        // do not disturb the iteration; this activity is in the list too and closes with the rest.
        if (v.equals(leftIcon)) {
            // close every open detail page
            Iterator mIterator = openActivities.iterator();
            while (mIterator.hasNext()) {
                Activity act = (Activity) mIterator.next();
                if (act != null) {
                    try {
                        act.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the intent is checked, so even an instance that finishes for a bad
        // link stays in the list until its onDestroy.
        openActivities.add(this);

        boolean valid = loadFromIntent(getIntent());

        if (valid) {
            titleView.setText(title);
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.back_to_market_icon);

            try {
                new com.umeng.a.c(this, webController.getWebView(), webController
                        .getWebView().getWebChromeClient());

                if (NetworkUtils.isNetworkAvailable(this)) {

                    // The bridge is attached under the name gcsdk before loadUrl, so the scripts
                    // of the page being loaded can reach it.
                    WebView webView = webController.getWebView();
                    webView.addJavascriptInterface(new WebBridge(
                            webView), "gcsdk");
                    webController.loadUrl(this.detailUrl);
                } else {
                    addOverlayView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // An unusable link ends the activity with a detail-invalid toast.
            ToastUtils.showToast(getString(R.string.detail_invalid),
                    getApplicationContext());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing here pairs with the add in onCreate and keeps destroyed activities out of the
        // list; any error is ignored.
        super.onDestroy();
        try {
            if (openActivities.contains(this)) {
                openActivities.remove(this);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through web history before the default handling closes only this
            // activity.
            if (webController.goBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The new intent is parsed directly because getIntent still returns the launching intent. An
     * unusable link leaves the current page in place and shows no toast.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean valid = loadFromIntent(intent);

        if (valid) {
            titleView.setText(title);
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.back_to_market_icon);
            try {
                new com.umeng.a.c(this, webController.getWebView(), webController
                        .getWebView().getWebChromeClient());

                if (NetworkUtils.isNetworkAvailable(this)) {

                    WebView webView = webController.getWebView();
                    webView.addJavascriptInterface(new WebBridge(
                            webView), "gcsdk");

                    webController.loadUrl(this.detailUrl);
                } else {
                    addOverlayView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The script notification is guarded and its failures swallowed so analytics pausing still
        // runs.
        try {
            if (webController != null
                    && webController.getWebView() != null
                    && webController.getWebView().getJsInterface() != null) {

                webController.getWebView().getJsInterface()
                        .returnJs("onPause", "");
            }
        } catch (Exception e) {
        }

        MobclickAgent.onPageEnd("GameDetail__Actvity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (webController != null
                    && webController.getWebView() != null
                    && webController.getWebView().getJsInterface() != null) {

                webController.getWebView().getJsInterface()
                        .returnJs("onResume", "");
            }
        } catch (Exception e) {
        }

        // The page name pairs with the onPageEnd call in onPause.
        MobclickAgent.onPageStart("GameDetail__Actvity");
        MobclickAgent.onResume(this);
    }

}
