/*
 * Shows a web page in a full-screen activity whose URL and header title come from the launching
 * intent. initContent builds the layout and a WebController that fills the browser area. onCreate
 * then reads the extras and does one of three things: loads the URL, shows an error overlay when
 * no network is available, or toasts and finishes when the URL extra is missing. The hardware back
 * key steps back through web history first, while the header back icon closes the activity at
 * once. Pause and resume are forwarded to the page's script interface and to MobclickAgent page
 * tracking.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.base.BaseActivity;
import com.ralradex.android.gamecenter.net.UrlConfig;
import com.umeng.analytics.MobclickAgent;

import net.ralradex.sharesdk.util.NetworkUtils;
import net.ralradex.sharesdk.util.ToastUtils;
import net.ralradex.sharesdk.web.WebController;
import net.ralradex.sharesdk.web.listener.WebListener;

public class GameCenterBrowser extends BaseActivity implements View.OnClickListener,
        WebListener {

    WebController webController;

    ViewGroup rootView;

    String url;
    String title;

    /**
     * Replaces the header text with each title the loaded page reports, overriding the title set
     * from the intent in onCreate.
     */
    @Override
    public void onReceivedTitle(String webTitle) {
        titleView.setText(webTitle);
    }

    @Override
    public void setCloseButtonVisible(boolean show) {
    }

    /**
     * Reads the URL and title under two fixed extra keys. A missing URL makes the intent unusable
     * and returns false, while a missing title falls back to the default browser title string.
     */
    public boolean readIntentExtras() {
        Intent i = getIntent();
        this.url = i.getStringExtra("oadfjsakd");
        this.title = i.getStringExtra("adkafsjd");

        if (url == null) {
            return false;
        }
        if (title == null) {
            title = getString(R.string.browser_default_title);
        }

        return true;
    }

    @Override
    public void initContent() {
        // The root is kept in a field so addOverlayView can later stack the error overlay over the
        // whole content.
        rootView = (ViewGroup) View.inflate(this, R.layout.browser_content,
                null);
        setContentView(rootView);

        BrowserAnimCallback webAnim = new BrowserAnimCallback(this, this,
                this);
        // The activity is passed as the listener, so page titles arrive in onReceivedTitle and
        // close requests reach close; the script entry URL comes from UrlConfig.
        webController = new WebController(this, webAnim,
                5,
                this, null, UrlConfig.entryScriptUrl, null, null);

        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        webController.getView().setMinimumHeight(200);

        RelativeLayout viewLayout = (RelativeLayout) findViewById(R.id.browser_view);
        // The web view fills the browser_view container with a minimum height of 200 pixels.
        viewLayout.addView(webController.getView(), clp);

        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(R.drawable.back);
        leftIcon.setOnClickListener(this);

        rightIcon.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
    }

    /**
     * Reports the close button as visible in every case.
     */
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
     * Inflates the load-error layout, wires its close and link views to one BrowserCloseListener,
     * and adds it over the whole root so it covers the web view; bringToFront keeps it drawn on
     * top. The view is returned even when wiring or adding failed, so callers cannot assume it is
     * attached.
     */
    protected View addOverlayView() {
        View view = View.inflate(this,
                R.layout.game_detail_load_error, null);
        try {
            View closeView = view.findViewById(R.id.game_detail_tips_close);
            TextView linkView = (TextView) view.findViewById(R.id.game_detail_tips_link);
            BrowserCloseListener listener = new BrowserCloseListener(this, closeView, view, linkView);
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

    /**
     * Unlike the back key, the header back icon finishes the activity without walking back through
     * web history.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(leftIcon)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // titleView and webController are used right after super.onCreate, so initContent must
        // already have run by the time it returns.
        boolean valid = readIntentExtras();

        if (valid) {
            titleView.setText(title);

            try {
                new com.umeng.a.c(this, webController.getWebView(), webController
                        .getWebView().getWebChromeClient());

                // Without a network the URL is never loaded, and the error overlay is shown
                // instead.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    webController.loadUrl(this.url);
                } else {
                    addOverlayView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A missing URL extra ends the activity at once with a host-invalid toast.
            ToastUtils.showToast(getString(R.string.host_invalid),
                    getApplicationContext());
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in the web history; the default handling runs only when goBack
        // reports there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webController.goBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Tells the page it is pausing through the script interface. Every step is null-checked
        // and any failure is swallowed, so the analytics calls below still run.
        try {
            if (webController != null
                    && webController.getWebView() != null
                    && webController.getWebView().getJsInterface() != null) {

                webController.getWebView().getJsInterface()
                        .returnJs("onPause", "");
            }
        } catch (Exception e) {
        }

        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("GameCenterBroser_Activity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Mirrors onPause: signals onResume to the page before resuming page tracking.
        try {
            if (webController != null
                    && webController.getWebView() != null
                    && webController.getWebView().getJsInterface() != null) {

                webController.getWebView().getJsInterface()
                        .returnJs("onResume", "");
            }
        } catch (Exception e) {
        }

        MobclickAgent.onPageStart("GameCenterBroser_Activity");
        MobclickAgent.onResume(this);

    }

}
