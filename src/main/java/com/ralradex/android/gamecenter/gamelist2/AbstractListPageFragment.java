/*
 * Base list page that logs lifecycle steps under its page name and brackets each visible period
 * with MobclickAgent page start and end calls. getPageName returns null here, so the Log.d lines
 * and the analytics calls run only in a subclass that overrides it to return a name. getTitle
 * instead returns the pageName field filled by setPageName. onClick and onActivityAttached do
 * nothing, which leaves the behaviour to subclasses.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.ralradex.android.gamecenter.identity.Labeled;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractListPageFragment extends SherlockListFragment implements View.OnClickListener,Labeled {
	String pageName;

	public void onActivityAttached(Activity activity)
	{
	}
	
	@Override
	public String getTitle() {
		return pageName;
	}
	
	public void showToast(String content)
	{
		// Toast creation is wrapped because getActivity() is null once the fragment is detached,
		// and makeText would then throw; any exception is only printed.
		try
		{
			Toast.makeText(this.getActivity(),content, Toast.LENGTH_SHORT).show();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	public void setPageName(String name)
	{
		this.pageName=name;
	}
	public String getPageName()
	{
		return null;
	}
	
	/**
	 * Hook for refreshing shown data. The default does nothing, and GameListFragment refreshes
	 * installed marks.
	 */
	public void reload()
	{
		
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		String name=this.getPageName();
		if(name!=null)
		{
			Log.d(name, String.format("object %d onAttach",hashCode()));
		}
	}

	@Override
	public void onClick(View v) {
		return;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name=this.getPageName();
		if(name!=null)
		{
			Log.d(name, String.format("object %d onCreate",hashCode()));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String name=this.getPageName();
		if(name!=null)
		{
			Log.d(name, String.format("object %d onCreateView",hashCode()));
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		String name=this.getPageName();
		// onPause and onResume also skip an empty name, unlike the other hooks, so MobclickAgent
		// never receives an empty page name.
		if(name!=null && name.length()>0)
		{
			Log.d(name, String.format("object %d onPause",hashCode()));
			
			MobclickAgent.onPageEnd(name);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		String name=this.getPageName();
		if(name!=null && name.length()>0)
		{
			Log.d(name, String.format("object %d onResume",hashCode()));
			
			// Paired with onPageEnd in onPause; both use the same name test, so a start is only
			// sent when a matching end can be sent.
			MobclickAgent.onPageStart(name);
		}
	}

}
