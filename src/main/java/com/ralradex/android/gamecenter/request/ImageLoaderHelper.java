/*
 * Wraps the global Universal Image Loader in a singleton that configures it once, when this class
 * is initialised. The configuration uses a weak memory cache, decode bounds of 480x800, one size
 * per image in memory, five threads and an unlimited disk cache in the app's own
 * "UniversalImageLoader/Cache" directory. Default display options add a 600 ms delay, memory and
 * disk caching, and power-of-two downsampling. showImage hands each view a new ImageLoadListener.
 */
package com.ralradex.android.gamecenter.request;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import com.ralradex.android.gamecenter.GCApplication;

import java.io.File;

public class ImageLoaderHelper
{
	/**
	 * Created eagerly at class initialisation, so GCApplication.getInstance() must already return
	 * the application before this class is first used.
	 */
	private static ImageLoaderHelper instance = new ImageLoaderHelper(false);
	private ImageLoader imageLoader;

	private ImageLoaderHelper(boolean paramBoolean) {
		GCApplication application = GCApplication
				.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(application
				.getApplicationContext(), "UniversalImageLoader/Cache");
		ImageLoader loader = ImageLoader.getInstance();
		this.imageLoader = loader;
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).delayBeforeLoading(600).cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		loader.init(new ImageLoaderConfiguration.Builder(application
				.getApplicationContext()).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(5).threadPriority(7).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).diskCache(
						new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(displayOptions).build());
	}

	public static ImageLoaderHelper getInstance() {
		return instance;
	}

	void display(String imageUrl, ImageView imageView) {
		this.imageLoader.displayImage(imageUrl, imageView,
				new ImageLoadListener(this, imageView, imageUrl));
	}

	public ImageLoader getImageLoader() {
		return this.imageLoader;
	}

	/**
	 * A null view or URL returns without starting a load.
	 */
	public void showImage(String imageUrl, ImageView imageView) {
		if ((imageView == null) || (imageUrl == null))
			return;
		display(imageUrl, imageView);
	}
}
