package com.ralradex.android.gamecenter.request;

import android.widget.ImageView;

import com.ralradex.android.gamecenter.GCApplication;

import java.io.File;

public class ImageLoaderHelper
{
	/**
	 * Created eagerly when the class loads. It reads GCApplication.getInstance(), so that instance
	 * must already exist.
	 */
	private static ImageLoaderHelper instance = new ImageLoaderHelper(false);
	private com.b.a.b.g imageLoader;

	private ImageLoaderHelper(boolean paramBoolean) {
		GCApplication localUniversalImageLoaderApplication = GCApplication
				.getInstance();
		// The image cache directory is named "UniversalImageLoader/Cache" under the application
		// context.
		File localFile = com.b.a.c.e.a(localUniversalImageLoaderApplication
				.getApplicationContext(), "UniversalImageLoader/Cache");
		com.b.a.b.g localImageLoader = com.b.a.b.g.a();
		this.imageLoader = localImageLoader;
		com.b.a.b.d localDisplayImageOptions = new com.b.a.b.f().b(true).a(600).a(true)
				.a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2).a();
		localImageLoader.a(new com.b.a.b.j(localUniversalImageLoaderApplication
				.getApplicationContext()).a(480, 800)
				.a(5).b(7).a().a(new com.b.a.a.b.a.d()).a(
						new com.b.a.a.a.a.c(localFile))
				.a(localDisplayImageOptions).b());
	}

	public static ImageLoaderHelper getInstance() {
		return instance;
	}

	/**
	 * Each display call gets its own listener, bound to this view and URL.
	 */
	void display(String paramString, ImageView paramImageView) {
		this.imageLoader.a(paramString, paramImageView,
				new ImageLoadListener(this, paramImageView, paramString));
	}

	public com.b.a.b.g getImageLoader() {
		return this.imageLoader;
	}

	public void showImage(String imageUrl, ImageView imageView) {
		// A null URL or view is ignored without any feedback.
		if ((imageView == null) || (imageUrl == null))
			return;
		display(imageUrl, imageView);
	}
}
