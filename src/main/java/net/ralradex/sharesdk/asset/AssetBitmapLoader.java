/*
 * Decodes an image from the app's assets into a Bitmap, rescaling it as though it were a
 * high-density resource so it keeps the same physical size across screen densities. Any failure is
 * printed, logged and turns into a null result.
 */
package net.ralradex.sharesdk.asset;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.InputStream;

import net.ralradex.sharesdk.util.Logger;

public class AssetBitmapLoader {
	 public static Bitmap loadAssetBitmap(Context context, String filename) {
	        Bitmap bitmap = null;
	        InputStream inputStream;
	        try {
	            inputStream = context.getAssets().open(filename);
	            Resources res = context.getResources();
	            BitmapFactory.Options bo = new BitmapFactory.Options();
	            // Asset images are treated as hdpi and scaled to the device density
	            bo.inDensity = DisplayMetrics.DENSITY_HIGH;
	            bo.inScaled = true;
	            // decodeResourceStream takes its target density from the Resources display
	            // metrics, and the null TypedValue leaves the hdpi inDensity set above untouched.
	            // On a 320 dpi screen a 240-pixel-wide asset is scaled by 320/240 and decodes 320
	            // pixels wide.
	            bitmap = BitmapFactory.decodeResourceStream(res, null, inputStream, null, bo);
	            inputStream.close();
	        } catch (Throwable e) {
	            e.printStackTrace();
	            Logger.error(e.toString());
	        }
	        // Null when the asset is missing or decoding failed.
	        return bitmap;
	    }
}
