/*
 * Image-loader callback for one GamePicBrowser page. When loading completes it may animate the
 * image, stores the bitmap in the shared bitmapCache and hides the page's progress bar. On failure
 * it only logs, and the progress bar stays visible.
 */
package com.ralradex.android.gamecenter.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.SoftReference;

import net.ralradex.sharesdk.download.Md5Util;
import net.ralradex.sharesdk.util.Logger;

class PicLoadListener implements ImageLoadingListener
{
  final PicPagerAdapter adapter;
  private final ImageView imageView;
  private final String imageUrl;
  private final ProgressBar progressBar;

  PicLoadListener(PicPagerAdapter adapter, ImageView imageView, String imageUrl, ProgressBar progressBar)
  {
    this.adapter = adapter;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
    this.progressBar = progressBar;
  }

  @Override
  public void onLoadingStarted(String uri, View view)
  {
  }

  @Override
  public void onLoadingComplete(String uri, View view, Bitmap bitmap)
  {
    // The animation is looked up by a numeric resource id rather than an R constant.
    Animation animation = AnimationUtils.loadAnimation(this.imageView.getContext(), 2130968578);
    
    // The callback's uri is compared, ignoring case, with the URL this listener was built for, so
    // the animation plays only for this page's own image. The cache write and progress bar change
    // below happen either way.
    if ((animation != null) && (this.imageUrl.equalsIgnoreCase(uri))) {
      this.imageView.startAnimation(animation);
    }
    String cacheKey = Md5Util.md5(this.imageUrl);
    // The key is the same MD5 of the URL that PicPagerAdapter looks up. A page re-created later
    // can then show this bitmap without loading it again.
    this.adapter.browser.bitmapCache.put(cacheKey, new SoftReference<Bitmap>(bitmap));
    this.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onLoadingFailed(String uri, View view, FailReason reason)
  {
    try
    {
      // The try block keeps an exception from the log call inside the callback. For example, a
      // null reason would throw in toString().
      Logger.log(String.format("load imageurl %s failed because of %s", uri, reason.toString()));
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void onLoadingCancelled(String uri, View view)
  {
  }
}
