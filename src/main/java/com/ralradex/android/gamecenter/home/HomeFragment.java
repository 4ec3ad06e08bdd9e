/*
 * Home page hosting a tabbed ViewPager of game-list fragments, with a PagerFragment banner in the
 * ad container. The root view is inflated once and reused by later onCreateView calls. The first
 * inflation wires the pager, indicator and page listener, then requests board 2.
 * HomeListLoadCallback turns the result into tabs through setItems, while HomeErrorCallback shows
 * an error or roaming overlay whose retry reruns loadTabs. Depending on config, the search button
 * opens browser search or slides the menu open.
 */
package com.ralradex.android.gamecenter.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.MainActivity;
import com.ralradex.android.gamecenter.gamelist.TabPagerAdapter;
import com.ralradex.android.gamecenter.gamelist.TabTitleProvider;
import com.ralradex.android.gamecenter.gamelist2.AbstractListPageFragment;
import com.ralradex.android.gamecenter.gamelist2.AbstractPageFragment;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.RequestManager;
import com.ralradex.android.gamecenter.identity.Labeled;
import com.ralradex.android.gamecenter.net.ConfigReader;
import com.ralradex.android.gamecenter.net.EventReporter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AbstractPageFragment implements TabTitleProvider {
	
	/**
	 * Tab fragments in display order; getTitle reads each one's title through Labeled.
	 */
	protected List items = new ArrayList();

	protected TabPagerAdapter pagerAdapter;
	protected ViewPager viewPager;
	TabPageIndicator indicator;
	/**
	 * Kept across view recreation; the error and roaming overlays are added to it as full-size
	 * children.
	 */
	ViewGroup rootView;
	ImageView searchButton;

	private void initViews() {
		pagerAdapter = TabPagerAdapter.newInstance(getChildFragmentManager(), items, this);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		// The adapter is set before setViewPager because the indicator reads its tabs from the
		// pager's adapter.
		viewPager.setAdapter(pagerAdapter);
		indicator.setOnPageChangeListener(new PageChangeListener(this));
		indicator.setViewPager(viewPager);
		
		getFragmentManager().beginTransaction().add(R.id.ad_view, new PagerFragment()).commit();
        
        // Runs only on the first inflation, since later onCreateView calls reuse rootView without
        // calling initViews.
        loadTabs();
	}
	
	@Override
	public String getTitle() {
		return getResources().getString(R.string.tab_games);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(searchButton)) {
			if (ConfigReader.isSearchBrowserEnabled()) {
				EventReporter.reportEvent(GCApplication.getContext(), "HomeSearchBtnClick", "openBrowser");
				GCApplication.openSearch("");
			} else {
				EventReporter.reportEvent(GCApplication.getContext(), "HomeSearchClick", "showMenu");
				// A failure such as an activity that is not MainActivity is swallowed, and the
				// click does nothing.
				try {
					MainActivity activity = (MainActivity) getActivity();
					if (activity != null) {
						SlidingMenu slidingMenu = activity.getSlidingMenu();
						slidingMenu.showMenu(true);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onActivityAttached(Activity activity) {
		try {
			searchButton = (ImageView) activity.findViewById(R.id.search_button);
			searchButton.setVisibility(View.VISIBLE);
			searchButton.setImageResource(R.drawable.ic_action_search);
			searchButton.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getPageName() {
		return "HomePage";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A View can have only one parent, so the reused root is detached from its old container
		// before it is returned for reattachment.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = (ViewGroup) inflater.inflate(R.layout.home_fragment, null);
			initViews();
		}
		return rootView;
	}
	
	final void loadTabs() {
        CallbackSet callbacks = new CallbackSet();
        callbacks.beforeCallback = new NoOpHomeListStartCallback(this);
        callbacks.mainCallback = new HomeListLoadCallback(this);
        callbacks.afterCallback = new HomeErrorCallback(this);
        RequestManager.getInstance().loadBoard(2, callbacks);
    }
	
	/**
	 * Both the close button and the tip text run the retry listener and then remove the overlay.
	 * With no rootView, the overlay is returned without being attached.
	 */
	protected View createOverlay(View.OnClickListener listener) {
		View view = View.inflate(GCApplication.getContext(), R.layout.error_tip, null);
		View button = view.findViewById(R.id.close_button);
        TextView tipView = (TextView) view.findViewById(R.id.tip);
        OverlayClickListener click = new OverlayClickListener(this, listener, view);
        button.setOnClickListener(click);
        tipView.setOnClickListener(click);
        
        try {
            if (rootView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                rootView.addView(view, params);
                view.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return view;
	}
	
	/**
	 * Close runs the retry listener and removes the overlay. The roaming text opens system roaming
	 * settings and leaves the overlay in place. Failures while finding or wiring the views are
	 * swallowed, and the view is returned possibly unattached.
	 */
	protected View createRoamingOverlay(View.OnClickListener listener) {
		View view = View.inflate(GCApplication.getContext(), R.layout.roaming_tip, null);
		
		try {
            View closeButton = view.findViewById(R.id.close_button);
            TextView roamingSetting = (TextView) view.findViewById(R.id.roaming_setting);

            RoamingClickListener click = new RoamingClickListener(this, closeButton, listener, view, roamingSetting);

            closeButton.setOnClickListener(click);
            roamingSetting.setOnClickListener(click);

            try {
                if (rootView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    rootView.addView(view, params);
                    view.bringToFront();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		} catch (Exception e) {
		}

		return view;
	}
	
	/**
	 * Before initViews creates the adapter, the list is only stored and is picked up when the
	 * adapter is built. Afterwards, both the adapter and the indicator tabs are refreshed.
	 */
	public void setItems(List list) {
		this.items = list;
		if (this.pagerAdapter != null) {
			this.pagerAdapter.updateFragments(list);
			this.indicator.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public CharSequence getTitle(int position) {
		// Falls back to an empty title when the position is out of range or the item is not
		// Labeled.
		String title = "";
		try {
			title = ((Labeled) this.items.get(position)).getTitle();
		} catch (Exception e) {
		}
		return title;
	}

	@Override
	public void onInitData() {
		try {	
			// Page fragments re-init their data and list fragments reload; a non-Fragment element
			// throws on the cast and ends the loop in the catch.
			for (Fragment item : (List<Fragment>) items) {  
			    if (item instanceof AbstractPageFragment) {  
			    	((AbstractPageFragment) item).onInitData();
			    } else if (item instanceof AbstractListPageFragment) {
			    	((AbstractListPageFragment) item).reload();
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
