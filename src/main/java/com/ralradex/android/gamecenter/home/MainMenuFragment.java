/*
 * Drives the sliding menu drawer, which holds a search box and a list of entries built from a
 * label string id and an icon drawable id, where getWidth returns the label id. A search is
 * trimmed and handed to GCApplication.openSearch. A menu tap first reports an analytics event
 * keyed on the label. It then opens a popup or the feedback screen, finishes the activity, or
 * fetches a cached page from getFragment and passes it to MainActivity.switchFragment. getFragment
 * sets menuIcon as a side effect, so it must run before switchFragment reads that field.
 */
package com.ralradex.android.gamecenter.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.MainActivity;
import com.ralradex.android.gamecenter.adapter.ChoiceListAdapter;
import com.ralradex.android.gamecenter.gamelist2.AbstractListPageFragment;
import com.ralradex.android.gamecenter.gamelist2.AbstractPageFragment;
import com.ralradex.android.gamecenter.model.Size;
import com.ralradex.android.gamecenter.net.ConfigReader;
import com.ralradex.android.gamecenter.net.EventReporter;
import com.ralradex.android.gamecenter.net.UrlConfig;
import com.umeng.fb.FeedbackAgent;

import net.ralradex.sharesdk.PopupView;
import net.ralradex.sharesdk.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class MainMenuFragment extends AbstractPageFragment 
implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    /**
     * Bound in onCreateView and null until then; hideKeyboard copes with that through its catch,
     * and requestSearchFocus through its null check.
     */
    Button searchButton;
    EditText searchInput;
    ListView menuList;
    
    /**
     * Title icon for the page last returned by getFragment; onItemClick reads it right after that
     * call when switching pages.
     */
    public int menuIcon;
    /**
     * Rebuilt on each onCreateView, so the entries reflect the config and preview flags at the
     * moment the view is created.
     */
    public ChoiceListAdapter menuAdapter = null;
    /**
     * Maps a fixed page key to its single fragment instance, so reopening a menu entry reuses the
     * same fragment and its state rather than creating a new one.
     */
    public Map fragmentCache = new HashMap();
    
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
    
    /**
     * Trimming turns input of only spaces into an empty string, in which case nothing happens;
     * otherwise the keyboard is hidden before the search opens.
     */
    private void submitSearch() {
        String keyword = searchInput.getText().toString().trim(); 
        if (keyword != null && keyword.length() > 0) {
            hideKeyboard();
            GCApplication.openSearch(keyword);
        }
    }
    
    /**
     * Creates each page lazily on first request and caches it under a fixed key. Labels without a
     * case, such as the divider or exit, return null and leave menuIcon unchanged. The mygame and
     * myfavorite entries share the same title icon.
     */
    public Fragment getFragment(int labelId) {
        Fragment frag = null;
        switch (labelId) {
            case R.string.slidingmenu_home:{
                if(!fragmentCache.containsKey("home")){
                    fragmentCache.put("home", new HomeFragment());
                }
                menuIcon = R.drawable.title_mainpage;
                return (Fragment) fragmentCache.get("home");
            } //首页
            case R.string.slidingmenu_guesslike: {
                if(!fragmentCache.containsKey("guesslike")){
                    fragmentCache.put("guesslike", new RecommendFragment());
                }
                menuIcon = R.drawable.title_home;
                return (Fragment) fragmentCache.get("guesslike");
            }//猜你喜欢
            case R.string.slidingmenu_mygame: {
                if(!fragmentCache.containsKey("mygame")){
                    fragmentCache.put("mygame", new GamesFragment());
                }
                menuIcon = R.drawable.title_list;
                return (Fragment) fragmentCache.get("mygame");
            }//我的游戏
            case R.string.slidingmenu_myfavorite: {
                if(!fragmentCache.containsKey("myfavor")){
                    fragmentCache.put("myfavor", new FavorFragment());
                }
                menuIcon = R.drawable.title_list;
                return (Fragment) fragmentCache.get("myfavor");
            }//我的收藏
            case R.string.slidingmenu_setting: {
                if(!fragmentCache.containsKey("setting")){
                    fragmentCache.put("setting", new SettingFragment());
                }
                menuIcon = R.drawable.title_setting;
                return (Fragment) fragmentCache.get("setting");
            }
        }
        return frag;
    }
    /**
     * Does nothing before onCreateView has bound searchInput.
     */
    public void requestSearchFocus() {
        if (searchInput != null) {
            searchInput.setSelected(true);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
        }
    }
    
    /**
     * Uses the application context's input method service with the search field's window token.
     * Any failure, such as a null searchInput before the view exists, is silently ignored.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) GCApplication.getContext()
            .getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    searchInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchButton)) {
            submitSearch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_drawer, null);
        
        searchButton = (Button) rootView.findViewById(R.id.search_btn);
        searchInput = (EditText) rootView.findViewById(R.id.search_input);
        menuList = (ListView) rootView.findViewById(R.id.menu_list);
        
        //加载选择列表布局条目
        menuAdapter = new ChoiceListAdapter(GCApplication.getContext());
        menuAdapter.add(new Size(R.string.slidingmenu_home, R.drawable.list_item_menu_home));
        menuAdapter.add(new Size(R.string.slidingmenu_guesslike, R.drawable.list_item_menu_guesslike));
        //是否显示我的游戏按钮
        if (ConfigReader.isShowMyGame()) {
        	menuAdapter.add(new Size(R.string.slidingmenu_mygame, R.drawable.list_item_menu_mygame));
		}
        menuAdapter.add(new Size(R.string.slidingmenu_myfavorite, R.drawable.list_item_myfavorite));
        // The divider is a normal clickable entry, and onItemClick treats it as the feedback
        // entry.
        menuAdapter.add(new Size(R.string.slidingmenu_divider, R.drawable.list_item_divider));
        menuAdapter.add(new Size(R.string.slidingmenu_setting, R.drawable.list_item_menu_setting));
        //在测试模式下显示退出功能
        if (UrlConfig.isPreviewMode()) {
            menuAdapter.add(new Size(R.string.slidingmenu_exit, R.drawable.list_item_menu_exit));
        }
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(this);
        
        searchButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        
        // The keyboard is hidden immediately and again 100 ms later on the main thread, through
        // HideKeyboardTask.
        ThreadUtils.postDelayedOnMain(new HideKeyboardTask(this), 100L);
        hideKeyboard();
        
        return rootView;
    }
    


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action submits, and it is consumed by returning true; other
        // actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ChoiceListAdapter adapter = (ChoiceListAdapter) parent.getAdapter();
            // The Size's getWidth gives the label string id that every switch below tests.
            Size item = (Size) adapter.getItem(position);
            
            //埋点-点击侧滑菜单
            switch (item.getWidth()) {
                case R.string.slidingmenu_home:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_Home");
                    break;
                case R.string.slidingmenu_guesslike:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_GuessLike");
                    break;
                case R.string.slidingmenu_mygame:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_MyGame");
                    break;
                case R.string.slidingmenu_5stars:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_5stars");
                    break;
                case R.string.slidingmenu_setting:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_Setting");
                    break;
                case R.string.slidingmenu_divider:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_Feedback");
                    break;
                case R.string.slidingmenu_exit:
                    EventReporter.reportEvent(GCApplication.getContext(), "SlidingMenuItem_Click",
                            "menu_Exit");
                    break;
            }

            Fragment frag = null;
            // Re-tapping the already selected entry just closes the menu through showContent. The
            // divider is the exception: it is never recorded as selected, so it always opens
            // feedback. For example, with position 1 selected, tapping position 1 closes the menu,
            // while tapping position 2 opens that entry's page.
            if (adapter.getSelected() != position || item.getWidth() == R.string.slidingmenu_divider) {
                switch (item.getWidth()) {
                    case R.string.slidingmenu_5stars:
                        String pkg = GCApplication.getContext().getPackageName();
                        // The app's own package name fills both query parameters.
                        String url = String.format(
                                "http://api.appstore.example/sharesdk/webview/5stars.do?pkg=%s&shellpkg=%s",
                                pkg, pkg);
                        new PopupView(GCApplication.getContext(), url).showPopup();
                        break;
                    case R.string.slidingmenu_divider: {
                        new FeedbackAgent(getActivity())
                        .startFeedbackActivity();
                        // The slide animation is applied after the feedback screen is started; a
                        // failure here is ignored and the screen still opens.
                        try {
                            getActivity().overridePendingTransition(
                                    R.anim.umeng_fb_slide_in_from_bottom,
                                    R.anim.umeng_fb_slide_out_from_bottom);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    case R.string.slidingmenu_exit:// 退出
                        getActivity().finish();
                        break;
                    default:
                         // Only this branch produces a page and records the tapped position as
                         // selected; popup, feedback and exit leave the selection as it was.
                         frag=getFragment(item.getWidth());
                        adapter.setSelected(position);
                }
                // frag stays null for labels that getFragment does not handle. Each instanceof
                // check runs on its own, so a fragment matching both receives onActivityAttached
                // twice.
                if (frag != null) {
                    if (frag instanceof AbstractPageFragment) {
                        ((AbstractPageFragment) frag).onActivityAttached(getMainActivity());
                    }
                    if (frag instanceof AbstractListPageFragment) {
                        ((AbstractListPageFragment) frag).onActivityAttached(getMainActivity());
                    }
                    // The title is the entry's label text, and the icon is the menuIcon just set
                    // by getFragment.
                    getMainActivity().switchFragment(frag, getResources().getString(
                            item.getWidth()),this.menuIcon);
                }
            } else {
                // Closes the sliding menu with animation and keeps the current page.
                getMainActivity().getSlidingMenu().showContent(true);
            }
        } catch (Exception e) {
            // Any failure, including a missing activity, is printed and the tap is dropped.
            e.printStackTrace();
        }

    }

}
