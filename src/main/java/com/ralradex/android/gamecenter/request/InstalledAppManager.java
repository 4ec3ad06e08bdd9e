/*
 * Tracks which packages are on the device and reconciles them with the stored installed-app list.
 * scanInstalled queries PackageManager, turns each package into a GameItem and rebuilds
 * installedPackages, the map behind isInstalled. syncInstalled compares a fresh scan with
 * RequestManager's stored apps. When anything differs, it sends the added and removed lists
 * through loadAppDiffs with an InstalledSyncCallback holding the same two lists. The static
 * helpers match GameItems by gid or, ignoring case, by package name.
 */
package com.ralradex.android.gamecenter.request;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstalledAppManager {

    /**
     * Set to true just before a diff is sent; nothing in this class sets it back.
     */
    public static boolean syncing = false;
    private static InstalledAppManager instance;
    /**
     * Used as a set of package names: every value put is true, and only keys are read.
     */
    private Map installedPackages;

    static {
        // The single instance is built when the class loads, so getInstance never returns null.
        InstalledAppManager.instance = new InstalledAppManager();
    }

    private InstalledAppManager() {
        this.installedPackages = new HashMap();
    }

    /**
     * Linear search returning the first item whose gid equals id. A null list or no match gives
     * null.
     */
    public static GameItem findById(List input, int id) {
        GameItem item = null;
        if (input != null) {
            Iterator iterator = input.iterator();
            while (iterator.hasNext()) {
                item = (GameItem) iterator.next();
                if (item.gid == id) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Matches the package name ignoring case and skips items with no detail or no package name. A
     * null list or pkg gives null.
     */
    public static GameItem findByPackage(List list, String pkg) {
        GameItem item = null;
        if ((list != null) && (pkg != null)) {
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return null;
                }
                else {
                    item = (GameItem) iterator.next();
                    GameDetail detail = item.getInfo();
                    if (detail == null) {
                        continue;
                    }
                    else if (detail.packageName == null) {
                        continue;
                    }
                    else if (detail.packageName.equalsIgnoreCase(pkg)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public static InstalledAppManager getInstance() {
        return InstalledAppManager.instance;
    }

    /**
     * True when some list entry shares item's package name, ignoring case. If item has no detail,
     * or its package name is null, the result is false.
     */
    public static boolean containsApp(List list, GameItem item) {
        if ((list != null) && (item != null)) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                GameDetail detail1 = ((GameItem) iterator.next()).getInfo();
                GameDetail detail2 = item.getInfo();
                if (detail1 == null) {
                    continue;
                }
                else if (detail2 == null) {
                    continue;
                }
                else if (detail1.packageName == null) {
                    continue;
                }
                else if (detail1.packageName.equalsIgnoreCase(detail2.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList scanInstalled(boolean includeSystemApps) {
        ArrayList list = new ArrayList();
        PackageManager packageManager = GCApplication.getContext().getPackageManager();
        Iterator iterator = packageManager.getInstalledPackages(0).iterator();
        // Cleared before the loop so the map holds only this scan's packages. With
        // includeSystemApps false, system packages are left out and isInstalled reports false for
        // them.
        this.installedPackages.clear();
        while (iterator.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            if ((!includeSystemApps) && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                continue;
            }
            GameItem item = new GameItem();
            GameDetail detail = new GameDetail();
            detail.name = ((String) packageInfo.applicationInfo.loadLabel(packageManager));
            detail.packageName = packageInfo.packageName;
            // status holds the icon resource id, summary the versionName and flags the
            // versionCode, which syncInstalled compares to detect updates.
            detail.status = packageInfo.applicationInfo.icon;
            detail.summary = packageInfo.versionName;
            detail.flags = packageInfo.versionCode;
            item.setInfo(detail);
            this.installedPackages.put(detail.packageName, Boolean.valueOf(true));
            list.add(item);
        }
        return list;
    }

    /**
     * Reflects the last scan plus any markInstalled or markUninstalled calls since. Before any
     * scan it returns false for every package.
     */
    public boolean isInstalled(String pkg) {
        return this.installedPackages.containsKey(pkg);
    }

    /**
     * Compares a full scan with the stored list from getApps(-1, false). added gets packages
     * not stored yet, plus those whose versionCode rose. removed gets stored entries no longer on
     * the device. Nothing is sent when both lists are empty.
     */
    public void syncInstalled() {
        long time1 = System.currentTimeMillis();
        List appList = scanInstalled(true);
        long time2 = System.currentTimeMillis();
        long scanDuration = time2 - time1;
        List storedApps = RequestManager.getInstance().getApps(-1, false);
        long dbDuration = (System.currentTimeMillis() - time1) - scanDuration;
        ArrayList added = new ArrayList(1 + appList.size());
        ArrayList removed = new ArrayList();
        Iterator iterator = appList.iterator();
        // The outer loop walks the scanned list. Once it runs out, stored entries are checked for
        // removals, the diff is sent if non-empty, and the loop breaks.
        while (true) {
            if (!iterator.hasNext()) {
                iterator = storedApps.iterator();
                while (iterator.hasNext()) {
                    GameItem item = (GameItem) iterator.next();
                    if (!containsApp(appList, item)) {
                        // Stored entries missing from the scan are flagged not installed and
                        // reported as removed.
                        item.installed = false;
                        removed.add(item);
                    }
                }
                if ((added.size() > 0) || (removed.size() > 0)) {
                    InstalledAppManager.syncing = true;
                    CallbackSet callbacks = new CallbackSet();
                    // The callback receives the same list objects that loadAppDiffs gets, so it
                    // updates the very items that were sent.
                    callbacks.mainCallback = new InstalledSyncCallback(this, added, removed);
                    RequestManager.getInstance().loadAppDiffs(added, removed, callbacks);
                }
                break;
            }
            GameItem item = (GameItem) iterator.next();
            // Packages not stored yet are reported as added and installed.
            if (!containsApp(storedApps, item)) {
                item.installed = true;
                added.add(item);
                continue;
            }
            GameItem oldItem = findByPackage(storedApps, item.getInfo().packageName);
            if (oldItem == null) {
                continue;
            }
            // Only a higher versionCode counts as an update. With stored 3, a scanned 5 is added,
            // while a scanned 3 or 2 is skipped.
            GameDetail oldDetail = oldItem.getInfo();
            GameDetail newDetail = item.getInfo();
            if (oldDetail == null) {
                continue;
            }
            else if (newDetail == null) {
                continue;
            }
            else if (oldDetail.flags >= newDetail.flags) {
                continue;
            }
            else {
                item.installed = true;
                added.add(item);
            }
        }
    }

    /**
     * The put is followed by a rescan that clears and rebuilds the map, so the final entry comes
     * from that scan.
     */
    public void markInstalled(String pkg) {
        if ((pkg != null) && (pkg.length() > 0)) {
            this.installedPackages.put(pkg, Boolean.valueOf(true));
            syncInstalled();
        }
    }

    /**
     * Syncs first and removes afterwards, so the package stays out of the map even if the rescan
     * still listed it.
     */
    public void markUninstalled(String pkg) {
        if ((pkg != null) && (pkg.length() > 0)) {
            syncInstalled();
            this.installedPackages.remove(pkg);
        }
    }
}
