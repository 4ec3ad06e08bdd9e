/*
 * Pager adapter that shows one image page per GameCategory banner. instantiateItem inflates a page
 * only when its slot is empty, then binds the banner image. The image comes from a soft-reference
 * bitmap cache keyed by the MD5 of the image URL, or on a miss through ImageLoaderHelper with a
 * placeholder shown first. Taps go through BannerClickListener to onBannerClick, which opens the
 * banner and reports a click event.
 */
package com.ralradex.android.gamecenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameInfo;
import com.ralradex.android.gamecenter.request.ImageLoaderHelper;
import com.ralradex.android.gamecenter.net.EventReporter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralradex.sharesdk.download.Md5Util;

/**
 * views holds one slot per banner. A slot is null until its page is instantiated and is set back
 * to null on destroy; setBanners empties every slot.
 */
public class BannerPagerAdapter extends PagerAdapter {

  private Context context;
  private List<GameCategory> banners;
  private List<View> views;
  /**
   * Values are soft references, so an entry's bitmap may already be cleared when read; the map is
   * also handed to each ImageView as its tag before a load.
   */
  HashMap<String,SoftReference<Bitmap>> bitmapCache=new HashMap<String,SoftReference<Bitmap>>();
  public BannerPagerAdapter(Context context) {
    this.context = context;
    banners = new ArrayList<GameCategory>();
    views = new ArrayList<View>();
  }

  @Override
  public int getCount() {
    return banners.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A slot that still holds a view is rebound but not added to the container again. views must
    // be as long as banners, which setBanners keeps true.
    View view = views.get(position);
    if (view == null) {
      view = View.inflate(context, R.layout.banner_item_layout, null);
      views.set(position, view);
      container.addView(view);
    }
    final GameCategory banner = banners.get(position);
    ImageView image = (ImageView) view.findViewById(R.id.banner_img);
    GameInfo info = banner.getInfo();
    
    Bitmap bitmap=null;
    // A null or empty URL skips the cache and goes straight to the loader.
    if(info.url!=null&&info.url.length()>0){
      SoftReference<Bitmap> item=bitmapCache.get(Md5Util.md5(info.url));
      if(item!=null){
        bitmap=item.get();
      }
    }
    // A cleared soft reference or a recycled bitmap counts as a cache miss.
    if(bitmap==null||bitmap.isRecycled()){
      image.setImageResource(R.drawable.detail_picture_bg);
      image.setTag(bitmapCache);
      ImageLoaderHelper.getInstance().showImage(info.url,image);
    }else{
      image.setImageBitmap(bitmap);
    }
    view.setOnClickListener(new BannerClickListener(this, position, banner));
    return view;
  }

  public void onBannerClick(int position, GameCategory banner) {
    GCApplication.openBanner(banner);
    // openBanner handles a null banner itself; the click event, labelled with the banner's name,
    // is sent only when banner and info are both present.
    if (banner != null && banner.getInfo() != null) {
      EventReporter.reportEvent(context, "BannerItem_Click", banner.getInfo().name);
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The page handed in is removed even when setBanners has cleared its slot since it was
    // attached. The bounds check covers a views list that setBanners has shortened.
    container.removeView((View) object);
    if (position < views.size() && views.get(position) == object) {
      views.set(position, null);
    }
  }

  public void setBanners(List<GameCategory> banners) {
    // A null list is ignored. Otherwise the caller's list is kept as given, and views is refilled
    // with one empty slot per banner, so every page is inflated afresh.
    if (banners != null) {
      this.banners = banners;
      views.clear();
      for (GameCategory n : banners) {
        views.add(null);
      }
      notifyDataSetChanged();
    }
  }
}
