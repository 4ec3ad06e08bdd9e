/*
 * Base non-list page with the same lifecycle logging and MobclickAgent page start and end tracking
 * as the list variant. getPageName returns null here, so logging and analytics happen only when a
 * subclass overrides it. getTitle reads the pageName field, which nothing in this class sets.
 * onInitData, onClick and onActivityAttached are empty hooks for subclasses.
 */
package com.ralradex.android.gamecenter.gamelist2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.ralradex.android.gamecenter.identity.Labeled;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractPageFragment extends SherlockFragment implements View.OnClickListener,Labeled {
	String pageName;

	public String getPageName()
	{
		return null;
	}

	public void onActivityAttached(Activity activity)
	{
	}
	
	public void showToast(String content)
	{													
		// Wrapped because getActivity() is null after detach, and makeText would then throw; any
		// exception is only printed.
		try
		{
			Toast.makeText(this.getActivity(),content, Toast.LENGTH_SHORT).show();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	@Override
	public String getTitle() {
		return pageName;
	}
	
	public void onInitData()
	{
		
	}
	
	@Override
	public void onAttach(android.app.Activity activity)
	{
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
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String name=this.getPageName();
		if(name!=null)
		{
			Log.d(name, String.format("object %d onCreate",hashCode()));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup root,Bundle savedInstanceState)
	{
		String name=this.getPageName();
		if(name!=null)
		{
			Log.d(name, String.format("object %d onCreateView",hashCode()));
		}
		return super.onCreateView(inflater, root, savedInstanceState);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		String name=this.getPageName();
		// Requires a non-empty name, unlike onAttach, onCreate and onCreateView, so analytics
		// never get an empty page name.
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
			
			// Paired with onPageEnd in onPause under the same name test.
			MobclickAgent.onPageStart(name);
		}
	}

}
