/*
 * Orders market launch intents for MarketLauncher.launchBestMarket so the preferred market lands
 * at index 0 of the sorted list. compare goes through tiers in a fixed order: same package, the
 * highlighted target market, the app's own package (sent last), a market remembered in PrefsStore
 * when preferRemembered is set, and finally MarketLauncher.getMarketPriority, where the smaller
 * number sorts first.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.Comparator;

/**
 * 电子市场优先级比较
 *
 */
class InstalledMarketComparator implements Comparator {

    private final String targetPackage;
    private final String ownPackage;
    private final Context context;
    private final boolean preferRemembered;

    /**
     * 对电子市场进行优先级排序
     * @param targetPackage 优先使用的电子市场 Package Name
     * @param ownPackage 自己App的 package Name
     */
    InstalledMarketComparator(Context context, String targetPackage, String ownPackage, boolean preferRemembered) {
        // preferRemembered is the remember argument of launchBestMarket. A null targetPackage or
        // ownPackage never matches, since equalsIgnoreCase returns false on null.
        super();
        this.context = context;
        this.targetPackage = targetPackage;
        this.ownPackage = ownPackage;
        this.preferRemembered = preferRemembered;
    }

    @Override
    public final int compare(final Object firstIntentObj, final Object secondIntentObj) {
        int result = -1;

        // These intents come from MarketLauncher.queryMarketDetailIntents, which sets an explicit
        // component on each, so getComponent() yields the market's package.
        final Intent firstIntent = (Intent) firstIntentObj;
        final Intent secondIntent = (Intent) secondIntentObj;
        final String firstMarketPackage = firstIntent.getComponent().getPackageName();
        final String secondMarketPackage = secondIntent.getComponent().getPackageName();

        // Both priorities are read on every call, even when an earlier tier decides the result.
        final int firstPriority = MarketLauncher.getMarketPriority(this.context, firstMarketPackage);
        final int secondPriority = MarketLauncher.getMarketPriority(this.context, secondMarketPackage);

        if (firstMarketPackage.equalsIgnoreCase(secondMarketPackage)) {
            result = 0;
        }
        // target package first
        else if (firstMarketPackage.equalsIgnoreCase(this.targetPackage)) {
            result = MarketLauncher.PRIORITY_FIRST;
        } else if (secondMarketPackage.equalsIgnoreCase(this.targetPackage)) {
            result = MarketLauncher.PRIORITY_LAST;
        }
        //ignore self package
        else if (firstMarketPackage.equalsIgnoreCase(this.ownPackage)) {
            result = MarketLauncher.PRIORITY_LAST;
        } else if (secondMarketPackage.equalsIgnoreCase(this.ownPackage)) {
            result = MarketLauncher.PRIORITY_FIRST;
        }
        //remember last user choose
        else if (!PrefsStore.isFlagSet(context, firstMarketPackage) && PrefsStore.isFlagSet(context, secondMarketPackage) && preferRemembered) {
            result = MarketLauncher.PRIORITY_LAST;
        } else if (PrefsStore.isFlagSet(context, firstMarketPackage) && !PrefsStore.isFlagSet(context, secondMarketPackage) && preferRemembered) {
            result = MarketLauncher.PRIORITY_FIRST;
        }
        // 优先级数值小的排在前面
        else if (firstPriority >= secondPriority) {
            result = firstPriority == secondPriority ? 0 : 1;
        }

        return result;
    }

}
