/*
 * Keeps a "gpkg" string in the "jodo_preference" store and caches it in a static field. The stored
 * value defaults to the app's own package name, and setGpkg writes through to both the cache and
 * the store.
 */
package net.ralradex.sharesdk.config;

import android.content.Context;

import net.ralradex.sharesdk.util.PrefsStore;

public class GpkgPrefs {
	private static String gpkg = null;
	public static String storeVersion = "2";

	public static String getGpkg(Context context) {
		// Only the first call reads storage. Later calls return the cached value, even if the
		// preference is changed by other code.
		if (gpkg == null) {
			gpkg = PrefsStore.getStringPref(context, "jodo_preference", 0, "gpkg", context.getPackageName());
		}

		return gpkg;
	}

	public static void setGpkg(Context context, String value) {
		gpkg = value;
		PrefsStore.saveStringPref(context, "jodo_preference", 0, "gpkg", value);
	}
}
