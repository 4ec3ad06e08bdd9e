/*
 * Copies per-package scores from a request result onto a list of game items, then hands the whole
 * list to RequestManager's app cache.
 */
package com.ralradex.android.gamecenter.activitys;

import java.util.List;
import java.util.Map;

import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.request.RequestManager;

class SplashDataCallback implements DataChangedListener {

	final SplashActivity activity;
	private final List items;//List<GameItem>
	
	SplashDataCallback(SplashActivity activity, List list) {
		this.activity = activity;
		this.items = list;
	}
	
	@Override
	public void run(RequestTask task, Object result) {
		// The result should map package names to scores. A null result leaves every score
		// unchanged, but the list is still cached.
		@SuppressWarnings("unchecked")
		Map<String, Integer> map = (Map<String, Integer>) result;
		if (map != null) {
			// Each element must be a GameItem with non-null info. Example: {"a.b": 7} sets score 7
			// on the item for package a.b, and the others keep their score.
			for (GameItem item : (List<GameItem>) items) {
				String pkg = item.getInfo().packageName;
				if (map.containsKey(pkg)) {
					item.score = map.get(pkg);
				}
			}
		}
		RequestManager.getInstance().cacheApps(items);
	}
}
