/*
 * Orders callback tasks by priority so that callbackQueue hands out the lowest value first.
 */
package com.ralradex.android.gamecenter.net;

import java.util.Comparator;

class PriorityComparator implements Comparator<CallbackTask> {
	final HttpRequestManager owner;

	PriorityComparator(HttpRequestManager httpManager) {
		owner = httpManager;
	}

	public int compareByPriority(CallbackTask c1, CallbackTask c2) {
		// Negative when c1 has the smaller priority: for example, 1 - 3 = -2 puts c1 first.
		return c1.priority - c2.priority;
	}

	@Override
	public int compare(CallbackTask c1, CallbackTask c2) {
		return compareByPriority(c1, c2);
	}
}
