/*
 * Search results screen opened by a games: or market: URI. handleIntent takes the text after
 * "search?q=" as the keyword, reports the scheme as the page source, and shows a SearchFragment in
 * the content container under a formatted title. It runs from onCreate and onNewIntent, so a new
 * search URI replaces the fragment already shown. logoView, titleView and leftIcon are inherited
 * from BaseActivity.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.base.BaseActivity;
import com.ralradex.android.gamecenter.home.SearchFragment;
import com.ralradex.android.gamecenter.gamelist2.GameListFragment;
import com.ralradex.android.gamecenter.net.EventReporter;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends BaseActivity {
   
   protected GameListFragment searchFragment;
   
   public void setTitleAndIcon(int iconRes, String title) {
      try {
         if(iconRes > 0 && logoView != null) {
            logoView.setImageResource(iconRes);
         }
         
         if(titleView  != null) {
            titleView.setText(title);  
         }
      } catch (Exception e) {
         e.printStackTrace();
      } 
   }
   
   void handleIntent(Intent intent) {
      String scheme = intent.getScheme();
      String url = intent.getDataString();
      if(url == null) {
         finish();
         return;
      }else if("games".equalsIgnoreCase(scheme) || "market".equalsIgnoreCase(scheme)) {
         String [] results = url.split("search\\?q=");
         String searchKey = "";
         if(results == null || results.length < 2) {
            ;
         }else {
            searchKey = results[1]; 
         }
         // Records which scheme (games or market) opened the search page.
         EventReporter.reportEvent(this, "SearchPageFrom", scheme);
         searchFragment = new SearchFragment().setKeyword(searchKey);
         // The fragment is handed this activity before the transaction that attaches it.
         searchFragment.onActivityAttached(this);
         showResults(searchFragment, searchKey);
      } else {
         finish();
      }
   }
   
   public void showResults(GameListFragment fragment, String key) {
      try {
         // The replace is not added to the back stack, so back leaves the activity instead of
         // returning to an earlier search.
         getSupportFragmentManager()
         .beginTransaction()
         .replace(R.id.contentFragmentContainer, fragment)
         .commit();
         // iconRes 0 leaves the logo untouched. The keyword is the format argument of
         // search_results_title.
         setTitleAndIcon(0, this.getString(R.string.search_results_title, key));
         searchFragment = fragment;
      } catch (Exception e) {
         e.printStackTrace();
      }      
   }
   
   
   @Override
   public void initContent() {
      setContentView(R.layout.search_activity);
      // initContent hides leftIcon and removes logoView from the layout, so only the title shows
      // in the bar.
      leftIcon.setVisibility(View.INVISIBLE);
      logoView.setVisibility(View.GONE);
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);      
      handleIntent(getIntent());
   }
   
   @Override
   protected void onNewIntent(Intent intent) {
      // setIntent is not called, so getIntent() still returns the intent that created the
      // activity.
      handleIntent(intent);
   }
   
   @Override
   protected void onPause() {
      super.onPause();
      MobclickAgent.onPageEnd("Search__Activity");
      MobclickAgent.onPause(this);
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
   }
   
   @Override
   protected void onResume() {
      super.onResume();
      MobclickAgent.onPageStart("Search__Activity");
      MobclickAgent.onResume(this);
   }
}
