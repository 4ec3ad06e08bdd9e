/*
 * Pager adapter for GamePicBrowser with one page per entry of picUrls. Each page inflates
 * gamepic_browser with an ImageView and a progress bar. If bitmapCache still holds the bitmap, it
 * is shown at once; otherwise an image-loader request starts, and its PicLoadListener fills the
 * cache when the load finishes.
 */
package com.ralradex.android.gamecenter.activitys;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.request.ImageLoaderHelper;

import java.lang.ref.SoftReference;

import net.ralradex.sharesdk.download.Md5Util;

class PicPagerAdapter extends PagerAdapter {

   final GamePicBrowser browser;
   
   PicPagerAdapter(GamePicBrowser browser) {
      super();
      this.browser = browser;
   }
   
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      RelativeLayout layout = (RelativeLayout) LayoutInflater.from(browser).inflate(R.layout.gamepic_browser, null);
      ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.loadProgress);
      final ImageView imageView = (ImageView) layout.findViewById(R.id.imageview);
      String picUrl = browser.picUrls[position];
      Bitmap bitmap = null;
      // A null or empty URL skips the cache lookup and goes straight to the loader.
      if (picUrl != null && picUrl.length() > 0) {
         SoftReference ref = (SoftReference) browser.bitmapCache.get(Md5Util.md5(picUrl));
         if (ref != null) {
            bitmap = (Bitmap) ref.get();
         }
      }
      // The soft reference may have been cleared or the bitmap recycled. Either case falls back to
      // a fresh load through the image loader.
      if (bitmap != null && !bitmap.isRecycled()) {
         imageView.setImageBitmap(bitmap);
         progressBar.setVisibility(View.GONE);
      } else {
         ImageLoaderHelper.getInstance().getImageLoader()
            .displayImage(picUrl, imageView, new PicLoadListener(this, imageView, picUrl, progressBar));
      }
      
      // The page layout itself is returned as the key. This matches the identity test in
      // isViewFromObject and the cast in destroyItem.
      container.addView(layout);
      return layout;
   }
   
   @Override public void destroyItem(View container, int position, Object object) {
      ((ViewPager)container).removeView((View)object);
   }
   
   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
   
   @Override
   public int getCount() {
      // Called only after GamePicBrowser has run initPager, which happens only when picUrls is
      // non-null.
      return browser.picUrls.length;
   }
}
