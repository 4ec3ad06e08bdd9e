package net.ralradex.sharesdk.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import net.ralradex.sharesdk.GLWebviewActivity;
import net.ralradex.sharesdk.util.MarketLauncher;
import net.ralradex.sharesdk.util.ThreadUtils;
import net.ralradex.sharesdk.web.WebController;
import net.ralradex.sharesdk.web.listener.WebListener;

import org.json.JSONObject;

/**
 * The object a page reaches as "sharesdk". Its methods run on the main thread. Subclasses set the
 * host's transition in callbackOverrideCloseAnim / callbackOverrideEnterAnim, called right after
 * the bridge closes or opens a page.
 */
public class ShareJsBridge {

	final Context context;
	final WebListener listener;

	public ShareJsBridge(Context context, WebListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@JavascriptInterface
	public void close() {
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				listener.close();
				callbackOverrideCloseAnim();
			}
		});
	}

	@JavascriptInterface
	public void setCloseButtonVisible(final boolean show) {
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				listener.setCloseButtonVisible(show);
			}
		});
	}

	@JavascriptInterface
	public boolean isCloseButtonVisible() {
		return listener.isCloseButtonVisible();
	}

	/** Opens url in a GLWebviewActivity. */
	@JavascriptInterface
	public void openWebPage(final String url) {
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				GLWebviewActivity.start(context, url);
				callbackOverrideEnterAnim();
			}
		});
	}

	/** Opens the details of package pkg in the best installed market. */
	@JavascriptInterface
	public void openMarket(final String pkg) {
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				MarketLauncher.launchBestMarket(context, pkg, null, false);
				callbackOverrideEnterAnim();
			}
		});
	}

	/**
	 * Calls the page's function named event with data, if the page defines one (events "onPause",
	 * "onResume").
	 */
	public void returnJs(String event, String data) {
		final WebController controller = listener.getWebController();
		if (controller == null) {
			return;
		}
		final String fn = "window[" + JSONObject.quote(event) + "]";
		final String script = "if(typeof " + fn + "=='function'){" + fn + "("
				+ JSONObject.quote(data) + ");}";
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				controller.getWebView().evaluateJavascript(script, null);
			}
		});
	}

	public void callbackOverrideCloseAnim() {
	}

	public void callbackOverrideEnterAnim() {
	}
}
