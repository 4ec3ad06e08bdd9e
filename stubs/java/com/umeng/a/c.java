package com.umeng.a;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for Umeng's web-page analytics bridge (hooks a web view so its pages can send
 * analytics events). The service is not available here, so it leaves the web view as it is.
 */
public class c {

    public c(Context context, WebView webView, WebChromeClient chromeClient) {
    }
}
