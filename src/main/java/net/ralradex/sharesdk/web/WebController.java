package net.ralradex.sharesdk.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralradex.sharesdk.jsbridge.ShareJsBridge;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.ParamsBuilder;
import net.ralradex.sharesdk.web.listener.WebListener;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Hosts a web page for a WebListener: pages load with the "webview" headers, links with the app's
 * own schemes (games:, market:) start their intents, the title goes to the listener, and
 * entryScriptUrl (if any) is added to every page once it has loaded. features bit 0x4: pass the
 * page title on.
 */
public class WebController {

	final Context context;
	final int features;
	final WebListener listener;
	final String entryScriptUrl;
	final ShareWebView webView;

	/** jumpCodeA, jumpCodeB, arg1, arg3 and arg4: no caller gives them a value; unused. */
	public WebController(Context context, ShareJsBridge jsBridge, int features,
			WebListener listener, String jumpCodeA, String jumpCodeB) {
		this(context, jsBridge, features, listener, null, null, null, null);
	}

	public WebController(Context context, ShareJsBridge jsBridge, int features,
			WebListener listener, String arg1, String entryScriptUrl, String arg3,
			String arg4) {
		this.context = context;
		this.features = features;
		this.listener = listener;
		this.entryScriptUrl = entryScriptUrl;
		this.webView = new ShareWebView(context, jsBridge);
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return openUrl(url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				injectEntryScript();
			}
		});
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if ((WebController.this.features & 0x4) != 0) {
					WebController.this.listener.onReceivedTitle(title);
				}
			}
		});
	}

	/**
	 * A link the page follows: http(s) loads here with the headers, games: and market: start
	 * their intents. Returns true when the link was handled.
	 */
	boolean openUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			loadUrl(url);
			return true;
		}
		if ("games".equalsIgnoreCase(scheme) || "market".equalsIgnoreCase(scheme)) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				Logger.error(e.toString());
			}
			return true;
		}
		return false;
	}

	void injectEntryScript() {
		if (entryScriptUrl == null || entryScriptUrl.length() == 0) {
			return;
		}
		webView.evaluateJavascript(
				"(function(){var s=document.createElement('script');s.src="
						+ JSONObject.quote(entryScriptUrl)
						+ ";document.body.appendChild(s);})()", null);
	}

	public void loadUrl(String url) {
		Map<String, String> headers = new HashMap<String, String>();
		List<Header> list = ParamsBuilder.getHeaders(context, "webview");
		for (Header header : list) {
			headers.put(header.getName(), header.getValue());
		}
		webView.loadUrl(url, headers);
	}

	/** Goes back in the page history; false when there is none. */
	public boolean goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	public View getView() {
		return webView;
	}

	public ShareWebView getWebView() {
		return webView;
	}
}
