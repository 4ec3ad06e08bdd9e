/*
 * Runs forever on the thread HttpRequestManager starts, taking CallbackTasks from its shared
 * priority queue and delivering each one.
 */
package com.ralradex.android.gamecenter.net;

class CallbackDispatcher implements Runnable {
	final HttpRequestManager owner;

	CallbackDispatcher(HttpRequestManager httpManager) {
		owner = httpManager;
	}

	@Override
	public void run() {
		while (true) {
			CallbackTask task;
			synchronized (owner.callbackQueue) {
				// Waits on the queue's own monitor, which enqueue notifies. An interrupt is only
				// printed, and the poll that follows may return null, which the null check skips.
				if (owner.callbackQueue.size() == 0) {
					try {
						owner.callbackQueue.wait();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				task = (CallbackTask) owner.callbackQueue.poll();
			}
			// Delivery runs outside the lock so that a slow listener does not hold up enqueue.
			if (task != null) {
				task.deliver();
			}
		}
	}
}
