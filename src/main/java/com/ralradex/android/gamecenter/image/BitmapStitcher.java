/*
 * Joins bitmaps into one ARGB_8888 image by folding them pairwise: stitch starts from the first
 * bitmap and hands the running result and each next bitmap to stitchPair, so each new piece is
 * placed beside everything built so far. Side-by-side joins bottom-align pieces of unequal height,
 * and stacked joins left-align pieces of unequal width.
 */
package com.ralradex.android.gamecenter.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapStitcher {

	/**
	 * 将多个 Bitmap 按 orientation 依次拼接起来
	 * 
	 * orientation: 0 后者在左，1 后者在右，3 后者在上，4 后者在下，其它值返回 null
	 * 
	 * @param orientation
	 * @param srcs
	 * @return
	 */
	public static Bitmap stitch(int orientation, Bitmap... srcs) {
		Bitmap result;
		// Empty input gives null, and a single bitmap is returned as the same object.
		if (srcs.length <= 0) {
			result = null;
		} else if (srcs.length == 1) {
			result = srcs[0];
		} else {
			result = srcs[0];
			for (int i = 1; i < srcs.length; i++) {
				result = stitchPair(result, srcs[i], orientation);
			}
		}
		return result;
	}

	/**
	 * A null s1 gives null and a null s2 leaves s1 unchanged. An unlisted orientation such as 2
	 * leaves tmp null, and that null then passes through every later pair.
	 */
	private static Bitmap stitchPair(Bitmap s1, Bitmap s2, int orientation) {
		if (s1 == null) {
			return null;
		}
		if (s2 == null) {
			return s1;
		}
		int w1 = s1.getWidth();
		int h1 = s1.getHeight();
		int w2 = s2.getWidth();
		int h2 = s2.getHeight();
		Bitmap tmp = null;
		if (orientation == 0) {
			int h = h1 > h2 ? h1 : h2;
			tmp = Bitmap.createBitmap(w1 + w2, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(tmp);
			// Example: s1 20x30 and s2 10x40 give a 30x40 canvas, with s1 drawn at (10,10) and s2
			// at (0,0), both touching the bottom edge.
			c.drawBitmap(s1, w2, h - h1, null);
			c.drawBitmap(s2, 0, h - h2, null);
		} else if (orientation == 1) {
			int h = h1 > h2 ? h1 : h2;
			tmp = Bitmap.createBitmap(w2 + w1, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(tmp);
			c.drawBitmap(s1, 0, h - h1, null);
			c.drawBitmap(s2, w1, h - h2, null);
		} else if (orientation == 3) {
			tmp = Bitmap.createBitmap(w2 > w1 ? w2 : w1, h1 + h2,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(tmp);
			c.drawBitmap(s1, 0, h2, null);
			c.drawBitmap(s2, 0, 0, null);
		} else if (orientation == 4) {
			tmp = Bitmap
					.createBitmap(w2 > w1 ? w2 : w1, h1 + h2, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(tmp);
			c.drawBitmap(s1, 0, 0, null);
			c.drawBitmap(s2, 0, h1, null);
		}

		return tmp;
	}

}
