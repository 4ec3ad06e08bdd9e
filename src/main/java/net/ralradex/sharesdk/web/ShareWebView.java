package net.ralradex.sharesdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import net.ralradex.sharesdk.jsbridge.ShareJsBridge;

/**
 * The web view WebController hands out: JavaScript on, its ShareJsBridge exposed to the page as
 * "sharesdk".
 */
public class ShareWebView extends WebView {

	final ShareJsBridge jsInterface;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public ShareWebView(Context context, ShareJsBridge jsInterface) {
		super(context);
		this.jsInterface = jsInterface;
		getSettings().setJavaScriptEnabled(true);
		if (jsInterface != null) {
			addJavascriptInterface(jsInterface, "sharesdk");
		}
	}

	public ShareJsBridge getJsInterface() {
		return jsInterface;
	}
}
