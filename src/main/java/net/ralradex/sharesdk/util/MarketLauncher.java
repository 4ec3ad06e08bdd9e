package net.ralradex.sharesdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketLauncher {

    /**
     * These are comparator results: a negative value sorts the first intent earlier and a positive
     * one sorts it later.
     */
    public static int PRIORITY_FIRST = -1;
    public static int PRIORITY_LAST = 1;

    /**
     * packageName is the app id put into the details URI, and highlightMarket is the market
     * sorted first. Returns 1 when no market resolves the URI and 0 otherwise, including when
     * startActivity threw.
     */
    public static int launchBestMarket(final Context context, final String packageName, final String highlightMarket, final boolean remember) {
        int errType = 0;
        final List<Intent> installedMarkets = (List<Intent>) queryMarketDetailIntents(context, packageName);
        if (installedMarkets.size() <= 0) {
            ToastUtils.showToast("对不起，没有在手机中发现电子市场",context);
            errType = 1;
        } else {
            final String ownPackage = context.getPackageName();
            // After sorting, index 0 holds the intent the comparator ranks highest; passing
            // ownPackage makes the app itself sort last if it handles market URIs.
            Collections.sort(installedMarkets, new InstalledMarketComparator(context, highlightMarket, ownPackage, remember));
            final Intent intent = installedMarkets.get(0);
            try {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Logger.print(intent.toUri(0));
                context.startActivity(intent);
            } catch (final Exception exc) {
                Logger.error(new Throwable().getStackTrace()[0].toString() + " Exception ", exc);


            }
            // The flag is written after the start attempt whether or not startActivity threw, and
            // only when that package is not flagged yet.
            if(remember){
                final String pkgName = intent.getComponent().getPackageName();
                if(!PrefsStore.isFlagSet(context, pkgName)){
                    PrefsStore.setFlag(context, pkgName);
                }
            }
        }

        return errType;
    }

    /**
     * Asks the package manager for the activities that can view the details URI and wraps each in
     * its own explicit intent, in the order the query returned them; a null context yields an
     * empty list.
     */
    static public List queryMarketDetailIntents(final Context context, final String packageName) {
        final List marketIntents = new ArrayList();
        if (context != null) {
            final PackageManager manager = context.getPackageManager();
            final Intent getMarketInfoIntent = new Intent(Intent.ACTION_VIEW);
            String dataUri = "market://details?id=" + packageName;
            getMarketInfoIntent.setData(Uri.parse(dataUri));
            final List<ResolveInfo> marketList = manager.queryIntentActivities(getMarketInfoIntent, 0);
            final int length = marketList.size();
            for (int i = 0; i < length; i++) {
                final ResolveInfo marketInfo = marketList.get(i);
                final String marketPackageName = marketInfo.activityInfo.packageName;
                final String marketActivityName = marketInfo.activityInfo.name;
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                dataUri = "market://details?id=" + packageName;
                intent.setData(Uri.parse(dataUri));
                // Setting the component is what lets the comparators call
                // getComponent().getPackageName(); on an implicit intent getComponent() would be
                // null.
                intent.setClassName(marketPackageName, marketActivityName);
                marketIntents.add(intent);
            }
            return marketIntents;
        }
        return marketIntents;
    }

    /**
     * Search counterpart of launchBestMarket: it sorts with SearchMarketComparator, which has no
     * remembered-choice tier, stores no flag and returns nothing.
     */
    public static void openMarketSearch(final Context context, final String keyword, final String highlightMarket) {
        final List<Intent> installedMarkets = (List<Intent>) queryMarketSearchIntents(context, keyword);
        if (installedMarkets.size() <= 0) {
            ToastUtils.showToast("对不起，没有在手机中发现电子市场",context);
        } else {
            final String ownPackage = context.getPackageName();
            Collections.sort(installedMarkets, new SearchMarketComparator(context, highlightMarket, ownPackage));
            final Intent intent = installedMarkets.get(0);
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (final Exception exc) {
                Logger.error(new Throwable().getStackTrace()[0].toString() + " Exception ", exc);


            }

        }

    }

    /**
     * Same shape as queryMarketDetailIntents, but for the search URI. keyword is encoded, so
     * characters such as '&' or '#' stay in the query.
     */
    public static List queryMarketSearchIntents(final Context context, final String keyword) {
        final List marketIntents = new ArrayList();
        String dataUri = null;
        if (context != null) {
            final PackageManager manager = context.getPackageManager();
            final Intent getMarketInfoIntent = new Intent(Intent.ACTION_VIEW);
            // Uri.encode escapes the keyword, so "a b&c" becomes "a%20b%26c" and stays one query
            // value.
            dataUri = "market://search?q=" + Uri.encode(keyword);
            getMarketInfoIntent.setData(Uri.parse(dataUri));
            final List<ResolveInfo> marketList = manager.queryIntentActivities(getMarketInfoIntent, 0);
            final int length = marketList.size();
            for (int i = 0; i < length; i++) {
                final ResolveInfo marketInfo = marketList.get(i);
                final String marketPackageName = marketInfo.activityInfo.packageName;
                final String marketActivityName = marketInfo.activityInfo.name;
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                dataUri = "market://search?q=" + Uri.encode(keyword);
                intent.setData(Uri.parse(dataUri));
                intent.setClassName(marketPackageName, marketActivityName);
                marketIntents.add(intent);
            }
            return marketIntents;
        }
        return marketIntents;
    }

    /**
     * Maps a market package to a sort rank where lower means earlier; the listed markets get fixed
     * ranks from 1 to 50 and all others 100, so ranks 1 and 30 put the first of the two ahead.
     */
    public static int getMarketPriority(final Context context, final String marketPackage) {
        // 默认排序
        int priority = 100;

        if ("com.android.vending".equalsIgnoreCase(marketPackage)) { // Google Play
            priority = 1;
        } else if ("com.hiapk.marketpho".equalsIgnoreCase(marketPackage)) {
            priority = 10;
        } else if ("cn.goapk.market".equalsIgnoreCase(marketPackage)) {
            priority = 20;
        } else if ("com.tencent.android.qqdownloader".equalsIgnoreCase(marketPackage)) { // QQ应用
            priority = 30;
        } else if ("com.yingyonghui.market".equalsIgnoreCase(marketPackage)) { //应用汇
            priority = 35;
        } else if ("com.eoemobile.netmarket".equalsIgnoreCase(marketPackage)) {
            priority = 40;
        } else if ("com.nduoa.nmarket".equalsIgnoreCase(marketPackage)) { //N多市场
            priority = 50;
        }

        // priority may be overridden by local config keyed by the TD_CHANNEL_ID meta-data.
        priority = ChannelIdReader.getConfigInt(context, "", priority, true);
        return priority;
    }

}
