/*
 * Finishes an installed-app sync. Given a response map from package name to Integer, it copies
 * each matching value into the score of the changed and removed items. It then hands both lists to
 * RequestManager.cacheApps.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class InstalledSyncCallback implements DataChangedListener {

    final InstalledAppManager owner;
    private final List changed;
    private final List removed;

    InstalledSyncCallback(InstalledAppManager owner, List changed, List removed) {
        super();
        this.owner = owner;
        this.changed = changed;
        this.removed = removed;
    }

    @Override
    public void run(RequestTask req, Object result) {
        // A null result skips the score updates, but both lists are still cached.
        Map map = (Map) result;
        if (map != null) {
            GameItem item;
            Iterator iterator;
            for (iterator = this.changed.iterator(); iterator.hasNext();) {
                item = (GameItem) iterator.next();
                String changedPkg = item.getInfo().packageName;
                if (!map.containsKey(changedPkg)) {
                    continue;
                }
                // score is the value GameCenterDatabase stores in the apptype column; items whose
                // package is missing from the map keep their old score.
                item.score = ((Integer) map.get(changedPkg)).intValue();
            }
            for (iterator = this.removed.iterator(); iterator.hasNext();) {
                item = (GameItem) iterator.next();
                String removedPkg = item.getInfo().packageName;
                if (!map.containsKey(removedPkg)) {
                    continue;
                }
                item.score = ((Integer) map.get(removedPkg)).intValue();
            }
        }
        RequestManager.getInstance().cacheApps(this.changed);
        RequestManager.getInstance().cacheApps(this.removed);
    }
}
