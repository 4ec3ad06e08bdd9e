/*
 * Pager adapter for GuideActiviy. There are guideImages.length + 1 pages. Positions 0 to 3 reuse
 * the ImageViews in pageViews, and position 4 inflates guide_last_layout with its start button
 * wired to GuideStartListener.
 */
package com.ralradex.android.gamecenter.activitys;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralradex.android.gamecenter.R;

class GuidePagerAdapter extends PagerAdapter{

   final GuideActiviy activity;
   
   GuidePagerAdapter(GuideActiviy activity) {
      super();
      this.activity = activity;
   }
   
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Log.d("taoyouxi", "instantiateItem" + position);
      View page = null;
      // The last page is inflated afresh every time it is instantiated, so its click listener is
      // attached again each time.
      if(position == 4) { //the last page
         RelativeLayout layout =  (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.guide_last_layout, null);
         page = layout;
         ImageView iv = (ImageView) layout.findViewById(R.id.guide_start_button);
         GuideStartListener startListener = new GuideStartListener(this);
         iv.setOnClickListener(startListener);
         container.addView(page);
         activity.itemCache.set(position, page);
      }else {
         // The image pages are the same ImageView instances on every call. This works because
         // destroyItem removes a view from the pager before it can be added again.
         page = (View) activity.pageViews.get(position);
         container.addView(page);  
         activity.itemCache.set(position, page);
      }
      
      return page;
   }

   @Override
   public void destroyItem(View container, int position, Object object) {
      Log.d("taoyouxi", "destroyItem" + position);
      ((ViewPager)container).removeView((View)object);
   }
   
   @Override
   public int getCount() {
      return activity.guideImages.length+1;
   }
   
   @Override
   public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself as the key object, so an identity test
      // matches each view to its key.
      return view == object;
   }
}
