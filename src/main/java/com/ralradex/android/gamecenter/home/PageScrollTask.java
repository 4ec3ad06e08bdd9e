/*
 * Runs on the main thread: animates the PagerFragment pager to toIndex, then sends message 1 again
 * after 10000 ms so the auto-scroll continues.
 */
package com.ralradex.android.gamecenter.home;

class PageScrollTask implements Runnable {
	
	final AutoScrollHandler handler;

	private final int fromIndex;
	private final int toIndex;
	
	PageScrollTask(AutoScrollHandler handler, int fromIndex, int toIndex) {
		this.handler = handler;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}

	@Override
	public void run() {
		if (fromIndex <= toIndex) {
        }
    	handler.owner.pager.setCurrentItem(toIndex, true);
        handler.owner.handler.sendEmptyMessageDelayed(1, 10000);  
	}
	
}
