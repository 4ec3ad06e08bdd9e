/*
 * Orders request tasks by ascending retryCount for RequestManager's priority queue, so a task with
 * fewer retries sorts ahead.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.Comparator;

/**
 * 优先级排序类
 */
class OrderComparator implements Comparator {

	final RequestManager owner;

	OrderComparator(RequestManager wrapper) {
		owner = wrapper;
	}

	public int compareOrder(RequestTask o1, RequestTask o2) {
		// For example, retryCount 1 against 3 gives -2, which places the first task earlier.
		return o1.retryCount - o2.retryCount;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareOrder((RequestTask) lhs, (RequestTask) rhs);
	}
}
