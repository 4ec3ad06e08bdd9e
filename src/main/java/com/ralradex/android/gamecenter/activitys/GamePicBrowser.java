/*
 * Full-screen picture viewer started by a games: URI. parseIntent reads the picture URLs and start
 * index from the data string. onCreate then builds a ViewPager whose PicPagerAdapter pages read
 * picUrls and share bitmapCache with PicLoadListener.
 */
package com.ralradex.android.gamecenter.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ralradex.android.gamecenter.R;

import java.util.HashMap;

import net.ralradex.sharesdk.util.Logger;

public class GamePicBrowser extends Activity {

   ViewPager pager;
   String [] picUrls;
   int startIndex = 0;
   
   /**
    * Keys are the MD5 of a picture URL and values are SoftReference wrappers of the bitmap. The
    * garbage collector may clear an entry, so readers must check ref.get() for null.
    */
   HashMap bitmapCache = new HashMap();
   
   private void initPager() {
      pager = (ViewPager)findViewById(R.id.pagerContainer);
      PicPagerAdapter adapter = new PicPagerAdapter(this);
      pager.setAdapter(adapter);
      pager.setCurrentItem(startIndex);
   }
   
   void parseIntent(Intent intent) {
      String scheme = intent.getScheme();
      String url = intent.getDataString();
      if(url == null) {
         finish();
         return;
      }
      if("games".equalsIgnoreCase(scheme)) {
        String [] results = url.split("picview\\?baseurl=");
        if(results == null || results.length < 2) {
           ;
        }else {
           results = results[1].split("&index=");
           if(results != null && results.length >=2) {
              String picUrlString = results[0];
              try {
                 // A non-numeric index is only logged, and startIndex keeps its default of 0.
                 startIndex = Integer.valueOf(results[1]);
              } catch (Exception e) {
                 Logger.log("index paser is wrong");
              }
              picUrls = picUrlString.split(",");
              if(picUrls == null || picUrls.length == 0) {
                 finish();
              }
           }else {
              finish();
           }
        }
      } else {
         finish();
      }
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.game_pic_pager);
      parseIntent(getIntent());
      // picUrls is still null whenever the URI did not yield a list. The adapter indexes that
      // array, so the pager is set up only when it was filled.
      if(picUrls != null) {
         initPager();
      }
   }
}
