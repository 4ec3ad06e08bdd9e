/*
 * First-launch guide. A ViewPager shows the four guideImages as prebuilt ImageViews and then a
 * fifth page with a start button. GuidePagerAdapter reads pageViews and fills itemCache by
 * position.
 */
package com.ralradex.android.gamecenter.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralradex.android.gamecenter.R;

import java.util.ArrayList;

public class GuideActiviy extends Activity{
   
   ViewPager pager;
   ArrayList pageViews = new ArrayList();
   ArrayList itemCache = new ArrayList();
   int [] guideImages = new int [] {
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3,
            R.drawable.guide4
   };
   
   private void initPages() {
      pager = (ViewPager) findViewById(R.id.pagerContainer);
      // Five null slots are added, one per page (four images plus the last page). This lets
      // GuidePagerAdapter call itemCache.set(position, ...) without going out of bounds.
      for(int i=0;i<5;i++) {
         itemCache.add(null);
      }
      // The count of 4 must match guideImages.length, because the adapter indexes pageViews for
      // positions 0 to 3.
      for(int i=0;i<4;i++) { //the image pages before the last one
         ImageView iv = new ImageView(this);
         iv.setBackgroundResource(guideImages[i]);
         pageViews.add(iv);
      }
      GuidePagerAdapter adapter = new GuidePagerAdapter(this);
      pager.setAdapter(adapter);
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.guide_page_layout);
      initPages();
   }
}
