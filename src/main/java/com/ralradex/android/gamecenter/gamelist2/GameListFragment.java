/*
 * Paged game list for one category. onCreateView builds the container once, attaches the adapter
 * and scroll listener, and starts loadCategory, whose InitialLoadCallback fills the adapter's
 * items and calls refreshList. refreshList and loadMore take the adapter's next page and request
 * its app summaries, and GameListLoadCallback appends the visible items and schedules a further
 * loadMore. Failures and empty results overlay error, no-network or tip views on the container,
 * and their buttons retry the load. The scrolling flag is shared with the scroll listener and the
 * delayed loader.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.gamelist.GameListAdapter;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;
import com.ralradex.android.gamecenter.net.EventReporter;

import java.util.List;

public class GameListFragment extends AbstractListPageFragment{
	ListView listView;
	public GameListAdapter adapter;
	public GameCategory category;
	/**
	 * Set by LoadMoreScrollListener while the list moves; DelayedLoadMoreRunnable reads it and
	 * holds back background loading until it is false.
	 */
	boolean scrolling=false;
	/**
	 * Built once in onCreateView and reused on later view creations; every overlay view is added
	 * to and removed from it.
	 */
	public RelativeLayout container=null;
	View loadingView=null;

	public GameListFragment setAdapter(GameListAdapter adapter)
	{
		this.adapter=adapter;
		return this;
	}
	/**
	 * Needs a category with non-null info, because its name becomes the page name.
	 */
	public GameListFragment setCategory(GameCategory category)
	{
		this.category=category;
		this.setPageName(this.category.getInfo().name);
		return this;
	}
	
	
	/**
	 * 初始加载窗口列表
	 */
	public void loadCategory(int bid,boolean needRefresh)
	{
		CallbackSet callbacks=new CallbackSet();
		// loadingView is assigned in onCreateView, so this must run after the view has been
		// created.
		loadingView.setVisibility(View.VISIBLE);
		callbacks.beforeCallback=new NoOpCategoryStartCallback(this);
		// On success InitialLoadCallback fills the adapter; on failure LoadErrorCallback shows an
		// error or no-network overlay whose retry reloads the same bid.
		callbacks.mainCallback=new InitialLoadCallback(this, bid, needRefresh);
		callbacks.afterCallback=new LoadErrorCallback(this,bid);
		RequestManager.getInstance().loadBoardSummary(bid, callbacks, needRefresh);
	}
  
	public void loadGames(List games)
	{
		// A null or empty page does nothing, so the loading view keeps its current state.
		if(games!=null && games.size()>0)
		{
			loadingView.setVisibility(View.VISIBLE);
			CallbackSet callbacks=new CallbackSet();
			callbacks.beforeCallback=new NoOpGameListStartCallback(this);
			callbacks.mainCallback=new GameListLoadCallback(this);
			callbacks.afterCallback=new GameListLoadErrorCallback(this,games);
		
			String listType=this.getListType();
			// List type "use" never refreshes, and any other type refreshes only when the adapter
			// already has rows. Example: type "rec" with 0 rows gives false, and with 12 rows
			// gives true.
			boolean needRefresh=listType == null || !listType.equalsIgnoreCase("use");
			needRefresh=(adapter==null || adapter.getCount()<=0)?false:needRefresh;
			
			RequestManager.getInstance().loadAppSummary(games, listType, callbacks, needRefresh);
		}
	}
	public View addErrorView(View.OnClickListener listener)
	{
		// Error overlay whose reload and return buttons both run the listener and then remove the
		// overlay.
		View view=View.inflate(GCApplication.getContext(),R.layout.gc_error_tip,null);
		View bottomButton=view.findViewById(R.id.gc_reload_button);
		TextView topButton=(TextView)view.findViewById(R.id.gc_return_button);
		DismissClickListener clickListener=new DismissClickListener(this,listener,view);
		bottomButton.setOnClickListener(clickListener);
		topButton.setOnClickListener(clickListener);
		try
		{
			if(container!=null)
			{
				// The overlay fills the container and is raised above the list.
				LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				container.addView(view,params);
				view.bringToFront();
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}
	public View addNoNetworkView(View.OnClickListener listener)
	{
		View view=View.inflate(GCApplication.getContext(),R.layout.gc_no_network_tip,null);
		// Any failure while wiring the buttons is swallowed, and the inflated view is still
		// returned even if it was never added.
		try
		{
			View reloadButton=view.findViewById(R.id.gc_reload_button);
			TextView settingsButton=(TextView)view.findViewById(R.id.gc_settings_button);
			ReloadOrSettingsClickListener clickListener=new ReloadOrSettingsClickListener(this,reloadButton,listener,view,settingsButton);
			reloadButton.setOnClickListener(clickListener);
			settingsButton.setOnClickListener(clickListener);

			try
			{
				if(container!=null)
				{
					LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					container.addView(view,params);
					view.bringToFront();
				}	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			
		}catch(Exception e)
		{
			
		}
		return view;
	}
	public GameListAdapter createAdapter()
	{
		GameListAdapter adapter=new GameListAdapter(GCApplication.getContext());
		if(category!=null && category.getInfo()!=null)
		{
			// Tag is the category name joined to its id; for example, name "Puzzle" and id 7 give
			// "Puzzle_7". Without a category or its info, no tag is set.
			String eventTag=category.getInfo().name+"_"+category.getId();
			
			adapter.setEventTag(eventTag);
		}
		return adapter;
	}
	public void refreshList()
	{
		// getNextPage supplies the next batch. A null batch, or an empty batch when rows already
		// exist, means nothing is left, so the toast is shown. An empty batch on an empty adapter
		// still reaches loadGames, which ignores it.
		List list=adapter.getNextPage();
		if(list!=null && (adapter.getCount()<=0 || list.size()>0))
		{
			this.loadGames(list);
		}
		else
		{
			showToast(getString(R.string.gc_no_more_tip));
		}
	}
	protected String getListType()
	{
		return "rec";
	}
	public void loadMore()
	{
		// Unlike refreshList, this shows no loading view, passes a CallbackSet with no callbacks
		// assigned and needRefresh false, and stays silent when no page is left.
		List list=adapter.getNextPage();
		if(list!=null&&list.size()>0)
		{
			CallbackSet callbacks=new CallbackSet();
			RequestManager.getInstance().loadAppSummary(list, this.getListType(), callbacks, false);
		}
	}
	
	protected void removeTipView()
	{
		try
		{
			// Container must already exist; otherwise the exception is printed and nothing is
			// removed.
			View view = container.findViewById(R.id.gc_tip_view);
			if(view!=null)
			{
				container.removeView(view);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void reload()
	{
		// Refreshes only the installed marks of rows already shown; an empty or null adapter does
		// nothing.
		if(adapter!=null && adapter.getCount()>0)
		{
			adapter.refreshInstalledStates();
		}
	}
	@Override
	public boolean onContextItemSelected(final android.view.MenuItem item) {
		boolean ret=false;
		try
		{
			// Menu item ids are game ids, as assigned in onCreateContextMenu, so the id finds the
			// game directly.
			int gid=item.getItemId();
			GameItem gameItem=RequestManager.getInstance().getAppItem(gid);
			CallbackSet callbacks=new CallbackSet();
			callbacks.mainCallback=new NoOpFavoriteCallback(this);
			callbacks.afterCallback=new NoOpFavoriteErrorCallback(this);
			RequestManager.getInstance().setFavorite(gameItem.gid, 0, callbacks);
			showToast("已添加 "+gameItem.getInfo().name+" 到收藏列表");
			EventReporter.reportEvent(GCApplication.getContext(), "FavorOp", "添加收藏");
			ret=true;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any exception falls back to the superclass handler and returns its result.
			ret=super.onContextItemSelected(item);
		}
		
		return ret;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try
		{
			AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo) menuInfo;
			int position=info.position;
			GameItem item=(GameItem) this.adapter.getItem(position);
			// Adds one entry keyed by the game id, and disables it when the game is already a
			// favourite.
			if(position<adapter.getCount())
			{
				if(RequestManager.getInstance().isFavorite(item.gid)==false)
				{
					menu.add(0, item.gid, 0,"添加到收藏");
				}
				else
				{
					MenuItem menuitem=menu.add(0,item.gid,0,"已添加到收藏");
					menuitem.setEnabled(false);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On recreation the kept container is detached from its old parent, because a view may
		// have only one parent; its rows and listeners carry over unchanged.
		if(this.container!=null)
		{
			//??这里是否可以不每次都执行lookup
			ViewGroup parent=(ViewGroup) this.container.getParent();
			if(parent!=null)
				parent.removeView(this.container);
		}
		else
		{
			this.container=(RelativeLayout) inflater.inflate(R.layout.gc_list_container,null);
			listView=(ListView)this.container.findViewById(android.R.id.list);
			loadingView=this.container.findViewById(R.id.gc_loading_container);
			if(this.adapter==null)
			{
				this.adapter=createAdapter();
			}
			this.setListAdapter(this.adapter);
			listView.setOnScrollListener(new LoadMoreScrollListener(this));
			// With a category, the data is loaded fresh from the network; without one, items the
			// adapter already holds are paged in again through refreshList.
			if(this.category!=null)
			{
				//一开始加载
				loadCategory(category.getId(),true);
			}
			else if(this.adapter.getItems()!=null && this.adapter.getItems().size()>0)
			{
				//从缓冲中恢复
				refreshList();
			}
			// A long press on a row opens the favourite menu built in onCreateContextMenu.
			this.registerForContextMenu(listView);
		}
		return this.container;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	protected View addTipView(View.OnClickListener listener)
	{
		View view=View.inflate(GCApplication.getContext(),
				R.layout.gc_initial_tip,null);
		// The initial tip has only a return button, and clicking it also requests the first banner
		// through DismissAndOpenBannerListener.
		TextView button=(TextView)view.findViewById(R.id.gc_return_button);
		button.setOnClickListener(new DismissAndOpenBannerListener(this,listener,view));
		try
		{
			if(container!=null)
			{
				LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				container.addView(view,params);
				view.bringToFront();
				
			}	
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}
	
}
