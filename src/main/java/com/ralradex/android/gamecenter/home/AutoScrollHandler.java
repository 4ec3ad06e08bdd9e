/*
 * Runs the pager's auto-scroll on the given looper. For message 1 it picks the next page of the
 * owner's pager, flipping the owner's direction at either end. It then posts a PageScrollTask to
 * the main thread, which scrolls and sends message 1 again 10 seconds later, so the loop keeps
 * itself going.
 */
package com.ralradex.android.gamecenter.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.ThreadUtils;

/** 
 * PagerFragment 自动滚动消息处理 
 *   
 */  
class AutoScrollHandler extends Handler {
	
	/**
	 * Shares pager, adapter, indicator and direction with the fragment; direction is read and
	 * rewritten on every message.
	 */
	final PagerFragment owner;
	
	AutoScrollHandler(PagerFragment owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	/**
	 * Message 1 moves the pager one page, bouncing between the ends: direction 1 steps forward
	 * and 0 steps back. With 3 pages the order is 0, 1, 2, 1, 0, 1.
	 */
	@Override  
    public void handleMessage(Message msg) {  
          
        switch (msg.what) {  
        case 1:  
		    int currentIndex = owner.pager.getCurrentItem();
        	int nextIndex = currentIndex;
			try {
				int total = owner.adapter.getCount();
        	
				if (owner.direction == 0) {
					if (currentIndex == 0) {
						owner.direction = 1;
						owner.indicator.setCurrentItem(currentIndex);
						nextIndex = currentIndex + 1;
						// Clamps the step for a single page: with total 1, nextIndex 1 becomes 0.
						if (nextIndex >= total - 1) {
							nextIndex = total - 1; 
						}
					} else {
						nextIndex = currentIndex - 1;
					}
				} else if (owner.direction == 1) {
					if (currentIndex >= total - 1) {
						owner.direction = 0;
						nextIndex = currentIndex - 1;
						if (nextIndex < 0) {
							nextIndex = 0;
						}
					} else {
						nextIndex = currentIndex + 1;
					}
				}
			} catch (Exception e) {
	    		// If the page count or a field lookup throws, nextIndex stays currentIndex and the
	    		// task below still runs, so the loop is not broken.
	    		Logger.error(new Throwable().getStackTrace()[0].toString() + " Exception ", e);
	    	}
			
			ThreadUtils.runOnMainThread(new PageScrollTask(this, currentIndex, nextIndex));
            break;  
        default:  
            break;  
        }  
    }
	
}
