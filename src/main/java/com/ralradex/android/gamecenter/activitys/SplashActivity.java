/*
 * Startup screen. onCreate starts data loading for five boards and the installed-app list, starts
 * stats, feedback and report services, then picks one of two paths. A first-time user is sent to
 * GuideActiviy and this activity finishes. Otherwise msgNext is posted to SplashHandler for 3000
 * ms later, and the splash image is shown while the welcome texts go into textList and msgLoad is
 * sent. goToMain opens MainActivity and finishes this screen.
 */
package com.ralradex.android.gamecenter.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.request.CallbackSet;
import com.ralradex.android.gamecenter.request.InstalledAppManager;
import com.ralradex.android.gamecenter.request.RequestManager;
import com.ralradex.android.gamecenter.net.ConfigReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

import net.ralradex.sharesdk.ServiceLauncher;
import net.ralradex.sharesdk.util.AppPrefs;
import net.ralradex.sharesdk.util.ThreadUtils;

public class SplashActivity extends Activity{
   
   TextView statusView;
   
   /**
    * Message codes for SplashHandler. msgLoad is sent once the welcome texts are loaded, and
    * msgNext is sent 3000 ms after onCreate on non-first launches.
    */
   static final int msgLoad = 1;
   static final int msgNext = 2;
   String [] welcomeTexts = null;
   /**
    * A copy of welcomeTexts as a list, filled in showSplash.
    */
   ArrayList<String> textList = new ArrayList<String>();
   /**
    * Created with this activity at field initialization, so its messages can act on this instance.
    */
   private Handler handler = new SplashHandler(this);
  
   private void goToGuide() {
      Intent i = new Intent(this, GuideActiviy.class);
      startActivity(i);
      overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
   }
   
   private void syncStats() {
      MobclickAgent.openActivityDurationTrack(false);
      FeedbackAgent agent = new FeedbackAgent(this);
      agent.sync();
   }
   
   private void initSdk() {
      // One CallbackSet is passed to all five loadBoard calls for board types 0 through 4.
      CallbackSet allTypesRequests = new CallbackSet();
      allTypesRequests.mainCallback = new SplashEmptyCallback(this);
      allTypesRequests.afterCallback = new SplashEmptyTask(this);
      // checkData runs before the board requests are issued.
      checkData(this.getApplicationContext());
      RequestManager.getInstance().loadBoard(0, allTypesRequests);
      RequestManager.getInstance().loadBoard(1, allTypesRequests);
      RequestManager.getInstance().loadBoard(2, allTypesRequests);
      RequestManager.getInstance().loadBoard(3, allTypesRequests);
      RequestManager.getInstance().loadBoard(4, allTypesRequests);    
   }
   
   public void showSplash() {
      setContentView(R.layout.splash_layout);
      ImageView logoImage = (ImageView) findViewById(R.id.splashLogo);
      logoImage.setImageResource(R.drawable.splash);
      // An exception while reading welcome_texts stops before msgLoad is sent, and the catch
      // swallows it, leaving only the logo on screen.
      try {
         welcomeTexts = getResources().getStringArray(R.array.welcome_texts);
         for(int i= 0; i< welcomeTexts.length; i++) {
            textList.add(welcomeTexts[i]);
         }
         statusView = (TextView)findViewById(R.id.statusText);
         handler.sendEmptyMessage(msgLoad);
      } catch (Exception e) {
      }     
   }
   
   public void checkData(Context applicationContext) {
      // An empty result from getApps(-1, true) triggers loadInstalledApps with SplashDoneCallback.
      // Otherwise the apps from getApps(0, false), when present, go to loadAppTypes with
      // SplashDataCallback, and the installed list is synced.
      if(RequestManager.getInstance().getApps(-1, true).size() <= 0) {
         CallbackSet installedRequests = new CallbackSet();
         installedRequests.mainCallback = new SplashDoneCallback(this);
         RequestManager.getInstance().loadInstalledApps(installedRequests);
      }else {
         
         System.currentTimeMillis();
         
         AppPrefs.getLastCheckTime(applicationContext);
         ConfigReader.getFilterInterval();
         
         List types = RequestManager.getInstance().getApps(0, false);
         if(types != null && types.size() > 0) {
            CallbackSet typeListRequests = new CallbackSet();
            typeListRequests.mainCallback = new SplashDataCallback(this, types);
            RequestManager.getInstance().loadAppTypes(types, typeListRequests);
         }
         InstalledAppManager.getInstance().syncInstalled();
      }
      // The launch is recorded on both branches, after the requests have been issued.
      AppPrefs.recordLaunch(applicationContext);
   }
   
   public void goToMain() {
      Intent openMainActivity= new Intent(getApplicationContext(), MainActivity.class);
      // Opens MainActivity in a new task or brings it to the front, then finishes so back does not
      // return to the splash.
      openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      startActivity(openMainActivity);
      overridePendingTransition(R.anim.zoomin, R.anim.zoomout); 
      finish();
   }
   
   @Override
   public void onBackPressed() {
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initSdk();
      syncStats();
      ServiceLauncher.scheduleReports(this, this.getPackageName());
      ServiceLauncher.startReportService(this);  
      
      // The first launch is marked done before the guide opens. ShortcutRunnable is posted to the
      // main thread, and finish() keeps the splash out of the back stack.
      if(AppPrefs.isFirstLaunch(getApplicationContext())) {
         AppPrefs.markFirstLaunchDone(getApplicationContext());
         ThreadUtils.runOnMainThread(new ShortcutRunnable(this));     
         goToGuide();
         finish();
      }else {       
         // msgNext is queued before showSplash, so the 3000 ms count starts at creation, not after
         // the layout is set.
         handler.sendEmptyMessageDelayed(msgNext, 3000); 
         showSplash();
      }       
   }
   
   @Override
   protected void onPause() {
     super.onPause();
     MobclickAgent.onPageEnd("Splash__Activity");
     MobclickAgent.onPause(this);
   }

   
   @Override
   protected void onResume() {
     super.onResume();
     Log.d("taoyouxi", "splash onResume");
     MobclickAgent.onPageStart("Splash__Activity");
     MobclickAgent.onResume(this);
     // The zoom transition is also applied on resume, so coming back to the splash animates the
     // same way.
     overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
   }
}
