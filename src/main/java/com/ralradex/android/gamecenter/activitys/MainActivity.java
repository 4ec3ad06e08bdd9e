/*
 * Home screen with a sliding side menu. initContent builds the menu, the custom action bar and the
 * first HomeFragment. switchFragment swaps the content and closes the menu, and the back and menu
 * keys drive the menu and a two-press exit. Delayed Runnables posted on the main thread
 * (ShowMenuTask, ShowContentTask, ResetExitFlagTask) later act on this activity or on the static
 * exitPending flag. currentFragment records which page is showing, and onKeyUp and onResume branch
 * on its type.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.activitys.base.BaseSlidingFragmentActivity;
import com.ralradex.android.gamecenter.home.HomeFragment;
import com.ralradex.android.gamecenter.home.MainMenuFragment;
import com.ralradex.android.gamecenter.gamelist2.AbstractListPageFragment;
import com.ralradex.android.gamecenter.gamelist2.AbstractPageFragment;
import com.umeng.analytics.MobclickAgent;

import net.ralradex.sharesdk.util.AppPrefs;
import net.ralradex.sharesdk.util.ThreadUtils;

public class MainActivity extends BaseSlidingFragmentActivity implements View.OnClickListener  {

   /**
    * Public so that MenuOpenedListener can reach it. It stays null unless the setup branch of
    * initContent runs.
    */
   public MainMenuFragment menuFragment;
   
   /**
    * Holds the HomeFragment set in initContent, or else the last fragment passed to
    * switchFragment. Back-key handling and onResume decide what to do from its runtime type.
    */
   protected Fragment currentFragment;
   
   public ImageView menuButton = null;
   public ImageView actionButton = null;
   private ImageView logoView = null;
   private TextView titleView = null;
   
   /**
    * Static, so it is shared across MainActivity instances. The first back press sets it, and it
    * is cleared either by ResetExitFlagTask 2000 ms later or by the second press.
    */
   static boolean exitPending = false;
   
   private static Interpolator sInterpolator = new CubicEaseOutInterpolator();
   
   @Override
   public void initContent() {

      setContentView(R.layout.main_layout);
      // The whole setup runs only when main_layout has no view with id menu_frame. In that case
      // menu_frame is supplied as the behind view just below, and the menu fragment is added into
      // it.
      if(findViewById(R.id.menu_frame) == null) {
         SlidingMenu sm = getSlidingMenu();
         
         setBehindContentView(R.layout.menu_frame);
         sm.setTouchModeAbove(1);
         sm.setSlidingEnabled(true);
         // Doubles whatever touch margin threshold the sliding menu currently reports.
         sm.setTouchmodeMarginThreshold(sm.getTouchmodeMarginThreshold() * 2);
         sm.setShadowWidthRes(R.dimen.shadow_width);
         sm.setShadowDrawable(R.drawable.shadow);
         sm.setBehindOffsetRes(R.dimen.menu_offset);        
         sm.setFadeDegree(0.35f);
         sm.setOnOpenedListener(new MenuOpenedListener(this));
         
         // show only the custom view in the action bar
         getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_USE_LOGO
               | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE
               | ActionBar.DISPLAY_SHOW_CUSTOM);
         // The custom view must be set before the findViewById lookups below, which search inside
         // it.
         getSupportActionBar().setCustomView(R.layout.action_top_layout);
         
         logoView = (ImageView)getSupportActionBar().getCustomView().findViewById(R.id.topLeftCorner);
         titleView= (TextView)getSupportActionBar().getCustomView().findViewById(R.id.appTitle);
         
         menuButton = (ImageView)getSupportActionBar().getCustomView().findViewById(R.id.menuButton);
         actionButton = (ImageView)getSupportActionBar().getCustomView().findViewById(R.id.topRighterCorner);
         
         menuButton.setOnClickListener(this);
         setTitleAndIcon(R.drawable.ic_home, getResources().getString(R.string.homepage));
           
         // The home fragment is stored in the menu's fragmentCache under "home", so the menu
         // fragment holds the same instance that is being shown.
         menuFragment = new MainMenuFragment();  
         currentFragment =  new HomeFragment();   
         menuFragment.fragmentCache.put("home", currentFragment);         
         getSupportFragmentManager()
         .beginTransaction()
         .add(R.id.contentFragmentContainer,currentFragment)
         .add(R.id.menu_frame, menuFragment)
         .commit();
         
         // commit() runs the transaction later, so this hands the activity to the fragment before
         // the fragment is actually attached.
         if(currentFragment instanceof AbstractPageFragment) {
            ((AbstractPageFragment)currentFragment).onActivityAttached(this);
         }
         // When AppPrefs reports a launch count below 2, ShowMenuTask opens the menu 3000 ms
         // later.
         if(AppPrefs.getLaunchCount(this.getApplicationContext()) < 2 ) {
            ThreadUtils.postDelayedOnMain(new ShowMenuTask(this), 3000);
         }
      }
   }

   public void setTitleAndIcon(int iconRes, String title) {
      try {
         // A zero or negative iconRes leaves the logo as it is, and only the title changes. A
         // missing view is skipped.
         if(iconRes > 0 && this.logoView != null) {
            this.logoView.setImageResource(iconRes);
         }
         
         if(this.titleView  != null) {
            this.titleView.setText(title);  
         }
      } catch (Exception e) {
         e.printStackTrace();
      } 
   }
   
   public void switchFragment(Fragment fragment, String title, int iconRes) {
      // Choosing the fragment already showing skips the transaction, but the menu is still closed
      // and the title reset. addToBackStack records each replace.
      if(this.currentFragment != fragment) {
         getSupportFragmentManager()
         .beginTransaction()
         .replace(R.id.contentFragmentContainer,fragment)
         .addToBackStack(null)
         .commit();
      }
      // ShowContentTask closes the menu 300 ms later instead of here.
      ThreadUtils.postDelayedOnMain(new ShowContentTask(this), 300);
      setTitleAndIcon(iconRes, title);
      this.currentFragment = fragment;
   }
   
   void handleBackPress() {
      // First press shows the toast and arms exitPending for 2000 ms. A second press inside that
      // window, before ResetExitFlagTask runs, takes the else branch.
      if(!exitPending) {
         exitPending = true;
         Toast.makeText(this, getString(R.string.reminder_for_exit), Toast.LENGTH_SHORT).show();
         ThreadUtils.postDelayedOnMain(new ResetExitFlagTask(this), 2000);
      }else {
         try{
            exitPending = false;
            // Starting the home screen intent sends the app to the background without destroying
            // this activity. finish() is reached only if startActivity throws.
            Intent i = new Intent(Intent.ACTION_MAIN);
            
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT); 
            i.addCategory(Intent.CATEGORY_HOME); 
            startActivity(i);
            return;   
         }catch (Exception e) {}
         finish();         
      }
   }
   
   @Override
   public void onClick(View v) {
      if (v.equals(menuButton)) {
         getSlidingMenu().toggle();
      }
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      com.umeng.b.c.update(this);  
      // Sets a solid black window background behind the content.
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
      MobclickAgent.updateOnlineConfig(this);
   }
   
   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
         // On the home page, back closes an open menu and reports the key as unhandled, or
         // otherwise starts the two-press exit. On any other page, back with the menu open jumps
         // to home, and with the menu closed it opens the menu.
         if(currentFragment instanceof HomeFragment){
            if(this.getSlidingMenu().isMenuShowing() ) {
               this.getSlidingMenu().showContent(true);
               return false;
            }else {
               handleBackPress();
               return true;
            }
         }else {
            try {
               if(this.getSlidingMenu().isMenuShowing()) {
                  // The cast assumes the menu returns a HomeFragment for slidingmenu_home. Any
                  // exception here, including a failed cast, lands in the catch, which still
                  // consumes the key.
                  HomeFragment fragment = (HomeFragment)menuFragment.getFragment(R.string.slidingmenu_home);
                  fragment.onActivityAttached(this);
                  this.switchFragment(fragment, "主页", R.drawable.ic_home) ;
                  // Row 0 of the menu adapter is marked selected to match the switch to home.
                  menuFragment.menuAdapter.setSelected(0);
                  return true;                
               }else {
                  this.getSlidingMenu().showMenu();
                  return true; 
               }                         
            }catch (Exception e) {
               return true;
            }          
         }
      }
      
      // The menu key toggles the sliding menu with animation and then still falls through to
      // super.onKeyUp.
      if ((keyCode ==  KeyEvent.KEYCODE_MENU)){
         if(this.getSlidingMenu().isMenuShowing() ) {
            this.getSlidingMenu().showContent(true);
         }else {
            this.getSlidingMenu().showMenu(true);
         } 
      }
      return super.onKeyUp(keyCode, event);
   }
   
   @Override
   protected void onPause() {
      super.onPause();
   }
   
   @Override
   protected void onResume() {
      // Each return to the foreground refreshes the current page. A fragment that is both a list
      // page and a page fragment gets reload() and then onInitData().
      if(currentFragment != null) {
         if(currentFragment instanceof AbstractListPageFragment) {
            
            ((AbstractListPageFragment) currentFragment).reload();
         }
         if(currentFragment instanceof AbstractPageFragment) {        
            ((AbstractPageFragment) currentFragment).onInitData();
         }         
      }     
      super.onResume();
   }
}
