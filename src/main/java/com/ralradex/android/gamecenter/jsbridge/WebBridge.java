package com.ralradex.android.gamecenter.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;

import net.ralradex.sharesdk.util.AppLauncher;
import net.ralradex.sharesdk.util.MarketLauncher;
import net.ralradex.sharesdk.util.PackageUtils;
import net.ralradex.sharesdk.util.ThreadUtils;

/**
 * The game center's own bridge on a detail page ("gcsdk"): screenshots, other games' details, and
 * the game's open-or-market action. Its methods run on the main thread.
 */
public class WebBridge {

    final Context context;

    public WebBridge(WebView webView) {
        this.context = webView.getContext();
    }

    /** Opens the screenshot viewer: urls comma-separated, index the first one shown. */
    @JavascriptInterface
    public void openPictures(final String urls, final int index) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("games://picview?baseurl=" + urls + "&index=" + index));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void openGameDetails(final int gid) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GCApplication.openGameDetails(gid);
            }
        });
    }

    @JavascriptInterface
    public boolean isInstalled(String pkg) {
        return PackageUtils.isPackageInstalled(context, pkg);
    }

    /** Starts the game if it is installed, otherwise opens it in the best market. */
    @JavascriptInterface
    public void openGame(final String pkg) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PackageUtils.isPackageInstalled(context, pkg)) {
                    context.startActivity(AppLauncher.getLaunchIntent(context, pkg));
                } else {
                    MarketLauncher.launchBestMarket(context, pkg,
                            context.getString(R.string.gamecenter_stats_referrer), false);
                }
            }
        });
    }
}
