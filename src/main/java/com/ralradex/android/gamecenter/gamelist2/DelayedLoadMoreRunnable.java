/*
 * Deferred next-page fetch that skips loading while the owning list is still being scrolled.
 */
package com.ralradex.android.gamecenter.gamelist2;

class DelayedLoadMoreRunnable implements Runnable
{
	final GameListLoadCallback owner;
	
	DelayedLoadMoreRunnable(GameListLoadCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void run() {
		if(owner.owner.scrolling==false)
		{
			owner.owner.loadMore();
		}
	}
		
}
