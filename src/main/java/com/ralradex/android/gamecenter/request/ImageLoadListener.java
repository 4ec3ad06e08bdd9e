/*
 * Receives load events from Universal Image Loader for one ImageView and the URL it was asked to
 * show. On success it fades the view in when the loaded URI matches that URL. If the view's tag is
 * a HashMap, it stores a soft reference to the bitmap there under the URL's MD5; if the tag is a
 * String naming another URL, it clears the view. On failure it shows a placeholder drawable and
 * logs the reason.
 */
package com.ralradex.android.gamecenter.request;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralradex.android.gamecenter.R;

import net.ralradex.sharesdk.download.Md5Util;
import net.ralradex.sharesdk.util.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;

class ImageLoadListener
  implements ImageLoadingListener
{
  final ImageLoaderHelper holder;
  private final ImageView imageView;
  private final String imageUrl;

  ImageLoadListener(ImageLoaderHelper holder, ImageView imageView, String imageUrl)
  {
    this.holder = holder;
    this.imageView = imageView;
    this.imageUrl = imageUrl;
  }

  public void onLoadingStarted(String imageUri, View view)
  {
  }

  public void onLoadingComplete(String uri, View view, Bitmap loadedImage)
  {
    try
    {
      Animation localAnimation = AnimationUtils.loadAnimation(this.imageView
          .getContext(), R.anim.fade_in);
      // The comparison ignores case; a load that completes for a different URI gets no animation.
      if ((localAnimation != null) && 
        (this.imageUrl.equalsIgnoreCase(uri)))
        this.imageView.startAnimation(localAnimation);

      Object localObject = this.imageView.getTag();
      if (localObject != null)
      {
        if ((localObject instanceof HashMap))
        {
          // Writes into the map object held as the view's tag, so any code that reads that tag
          // sees the new entry.
          HashMap localHashMap = (HashMap)localObject;
          localHashMap.put(
		           Md5Util.md5(this.imageUrl), new SoftReference(loadedImage));
        }
        // The view was reused for another image; clear the stale bitmap.
        if ((localObject instanceof String))
        {
          String str = (String)localObject;
          if ((this.imageUrl != null) && (!this.imageUrl.equalsIgnoreCase(str)))
            this.imageView.setImageBitmap(null);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Exceptions while setting the placeholder or logging are dropped silently.
   */
  public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
	    try {
	      this.imageView.setImageResource(R.drawable.nopic_loading);
	      Logger.w(String.format("load imageurl %s failed because of %s", new Object[] { imageUri, 
	        failReason.toString() }));
	    }
	    catch (Exception localException)
	    {
	    }
	  }

  public void onLoadingCancelled(String imageUri, View view)
  {
  }
}
