/*
 * Settings page listing help, app market, about and update rows. A tap is dispatched on the row's
 * icon resource id and reports an analytics event. It then opens one of three fixed pages in the
 * in-app browser, or starts an update check whose result arrives in UpdateCallback. A long press
 * on the optional debug toggle view flips preview mode and shows which mode is now active. It then
 * relaunches the app from its launch intent and finishes the current activity.
 */
package com.ralradex.android.gamecenter.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.gamelist2.AbstractPageFragment;
import com.ralradex.android.gamecenter.net.EventReporter;
import com.ralradex.android.gamecenter.net.UrlConfig;
import com.umeng.fb.FeedbackAgent;

import net.ralradex.sharesdk.PopupView;

public class SettingFragment extends AbstractPageFragment  
implements View.OnLongClickListener, AdapterView.OnItemClickListener {

	ListView settingList;
	TextView cacheSizeView;
	/**
	 * May be absent from the inflated layout, so onCreateView null-checks it before attaching the
	 * long-click listener.
	 */
	TextView debugToggleView;
	
    @Override
    public String getPageName() {
        return "SettingFragment";
    }
    
    /**
     * Hides the shared title back button and removes its click listener, so a listener set by a
     * page such as SearchFragment no longer fires.
     */
    @Override
    public void onActivityAttached(Activity activity) {
    	try {
    		ImageView btn = (ImageView) activity.findViewById(R.id.title_back_btn);
    		btn.setVisibility(View.INVISIBLE);
    		btn.setOnClickListener(null);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, 
    		ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.setting, null);
    	
    	//设置列表
    	settingList = (ListView) view.findViewById(R.id.setting_list);
    	SettingAdapter adapter = new SettingAdapter(this, GCApplication.getContext());
    	
    	// Rows appear in this order: help, market, about, update.
    	adapter.add(new SettingItem(this, R.drawable.icon_help, 
    			getResources().getString(R.string.setting_list_help)));
    	adapter.add(new SettingItem(this, R.drawable.icon_submarket, 
    			getResources().getString(R.string.setting_list_app_market)));
    	adapter.add(new SettingItem(this, R.drawable.icon_set_about, 
    			getResources().getString(R.string.setting_list_about)));
    	adapter.add(new SettingItem(this, R.drawable.icon_upgrade, 
    			getResources().getString(R.string.setting_list_update)));

    	settingList.setAdapter(adapter);
    	settingList.setOnItemClickListener(this);
    	
    	cacheSizeView = (TextView) view.findViewById(R.id.setting_cache_size);
    	
    	//初始化页面
    	new PopupView(GCApplication.getContext(), 
    			"http://res.appstore.example/gamecenter/glview/v1/help.html").attachOnUiThread();
    	new PopupView(GCApplication.getContext(), 
    			"http://res.appstore.example/gamecenter/glview/v1/about.html").attachOnUiThread();
    	new PopupView(GCApplication.getContext(), 
    			"http://gl.appstore.example/gamecenter/glview/v1/market.do").attachOnUiThread();
    	
    	//长按在测试模式与发布模式之间切换
    	debugToggleView = (TextView) view.findViewById(R.id.setting_debug_toggle);
    	if (debugToggleView != null) {
    		debugToggleView.setOnLongClickListener(this);
    	}
    	return view;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SettingItem item = (SettingItem) parent.getAdapter().getItem(position); 
		// Dispatch uses the icon id rather than the position, so each row needs a distinct icon.
		switch(item.iconRes) {
		//帮助
		case R.drawable.icon_help: 
			EventReporter.reportEvent(GCApplication.getContext(), "SettingItem_Click", "help");
			GCApplication.openBrowser("http://res.appstore.example/gamecenter/glview/v1/help.html", item.label);
			break;
		//反馈
		case R.drawable.icon_set_feedback:
			EventReporter.reportEvent(GCApplication.getContext(), "SettingItem_Click", "feedback");
			new FeedbackAgent(getActivity()).startFeedbackActivity();
			break;
		//关于
		case R.drawable.icon_set_about: 
			EventReporter.reportEvent(GCApplication.getContext(), "SettingItem_Click", "about");
			GCApplication.openBrowser("http://res.appstore.example/gamecenter/glview/v1/about.html", item.label);
			break;
		//软件市场
		case R.drawable.icon_submarket:
			EventReporter.reportEvent(GCApplication.getContext(), "SettingItem_Click", "market");
			GCApplication.openBrowser("http://gl.appstore.example/gamecenter/glview/v1/market.do", item.label);
			break;
		//版本升级
		case R.drawable.icon_upgrade:
			EventReporter.reportEvent(GCApplication.getContext(), "SettingItem_Click", "checkUpdate");
			// UpdateCallback is registered before forceUpdate is called, so it receives the result
			// of this check.
			com.umeng.b.c.setUpdateListener(new UpdateCallback(this));
	        com.umeng.b.c.forceUpdate(GCApplication.getContext());
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		boolean result = false;
		if (v.equals(debugToggleView)) {
			// togglePreviewMode returns the new state: true shows 测试模式 and false shows 发布模式.
			boolean test = UrlConfig.togglePreviewMode();
			showToast("已切换到" + (test ? "测试模式"
					: "发布模式"));
			// Starts the app's own launch intent with FLAG_ACTIVITY_CLEAR_TOP, then finishes this
			// activity.
			Intent i = getActivity().getPackageManager()
					.getLaunchIntentForPackage(
							getActivity().getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

			getActivity().finish();

			result = true;
		}
		// Returns true, consuming the long press, only for the toggle view; other views keep their
		// normal handling.
		return result;
	}
	
}
