/*
 * Builds and caches badge images that show a number. Each digit image is decoded once from a
 * drawable named number_0 to number_9. The digits and an end piece are joined with BitmapStitcher
 * orientation 0, so the digits read left to right with the end piece on the right. A single lazily
 * made instance holds the first Context passed in, the two end pieces and three maps keyed by int:
 * decoded digits, stitched results held strongly, and stitched results held through SoftReference.
 */
package com.ralradex.android.gamecenter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralradex.android.gamecenter.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.ralradex.sharesdk.util.ResourceLookup;

/**
 * 描述：把数字的背景 与 数字 拼接为一张长图，并加以缓存.
 *
 */
public class NumberBitmapCache {
	Context context;
	Map digitBitmaps;
	Map stitchedCache;
	Map softCache;
	Bitmap prefixBitmap;
	Bitmap suffixBitmap;

	private static NumberBitmapCache instance = null;

	private NumberBitmapCache(Context context) {
		this.context = context;
		digitBitmaps = new HashMap();
		stitchedCache = new HashMap();
		softCache = new HashMap();
		prefixBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.new_item_prefix);
		suffixBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.new_item_suffix);
	}

	public static NumberBitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new NumberBitmapCache(context);
		}
		return instance;
	}

	/**
	 * Returns null for any digit outside 0 to 9. A missing or recycled digit is decoded again and
	 * replaces its map entry.
	 */
	Bitmap getDigitBitmap(int i) {
		Bitmap bitmap = (Bitmap) digitBitmaps.get(i);
		if (bitmap == null || bitmap.isRecycled()) {
			if (i < 10 & i >= 0) {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						ResourceLookup.getResourceId(context, "drawable",
								"number_" + i));
				digitBitmaps.put(i, bitmap);
			} else {
				return null;
			}
		}
		return bitmap;
	}

	public Bitmap getNumberBitmap(int i) {
		Bitmap result = (Bitmap) stitchedCache.get(i);
		if (result != null && !result.isRecycled()) {
			return result;
		}
		// Clamped to 0..100, so the string has at most three digits.
		if (i < 0) {
			i = 0;
		} else if (i > 100) {
			i = 100;
		}
		String s = String.valueOf(i);
		Bitmap[] pieces = new Bitmap[s.length() + 1];
		pieces[0] = prefixBitmap;
		int j = i;
		// 从个位开始取数字，拼接时后加入的图片位于左侧
		for (int k = 1; k < pieces.length; k++) {
			// Example: 42 gives pieces [prefix, 2, 4]. Stitching puts 2 left of prefix and then 4
			// left of that, so the image reads 42 followed by prefix.
			int digit = j % 10;
			j /= 10;
			pieces[k] = getDigitBitmap(digit);
		}
		Bitmap stitched = BitmapStitcher.stitch(0, pieces);
		stitchedCache.put(i, stitched);
		return stitched;
	}

	// 使用软引用缓存拼接结果
	public Bitmap getSoftNumberBitmap(int i) {
		// A result that was reclaimed by the garbage collector or recycled is rebuilt, and a new
		// SoftReference replaces the entry.
		SoftReference soft = (SoftReference) softCache.get(i);
		if (soft != null && soft.get() != null
				&& !((Bitmap) soft.get()).isRecycled()) {
			return (Bitmap) soft.get();
		} else {
			// Sized from the value with negatives counted as 0, one slot per digit plus the end
			// piece. Unlike getNumberBitmap there is no upper limit, and the end piece is
			// suffixBitmap.
			Bitmap[] pieces = new Bitmap[String.valueOf(Math.max(i, 0)).length() + 1];
			if (i < 0) {
				i = 0;
			}
			pieces[0] = suffixBitmap;
			int j = i;
			for (int k = 1; k < pieces.length; k++) {
				int digit = j % 10;
				j /= 10;
				pieces[k] = getDigitBitmap(digit);
			}
			Bitmap result = BitmapStitcher.stitch(0, pieces);
			softCache.put(i, new SoftReference(result));
			return result;
		}
	}

}
