package net.ralradex.sharesdk.download;

import android.content.Context;

import net.ralradex.sharesdk.util.ConfigParser;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache entries keyed by URL, kept as JSON in the "download_cache" preferences so they outlive
 * the process.
 */
public class CacheManager {
	private static final String PREF = "download_cache";
	private static CacheManager instance;
	private final Context context;

	private CacheManager(Context context) {
		this.context = context;
	}

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null)
			instance = new CacheManager(context.getApplicationContext());
		return instance;
	}

	/**
	 * Null when nothing is stored for url.
	 */
	public CacheEntry getEntry(String url) {
		String stored = PrefsStore.getStringPref(context, PREF, 0, url, null);
		if (stored == null)
			return null;
		try {
			JSONObject json = new JSONObject(stored);
			return new CacheEntry(url, ConfigParser.getString(json, "lastModified", null), ConfigParser.getString(json, "etag", null),
					ConfigParser.getString(json, "filePath", null));
		} catch (JSONException e) {
			Logger.error(e.toString());
			return null;
		}
	}

	/**
	 * Replaces any entry stored under the same URL.
	 */
	public void putEntry(CacheEntry entry) {
		try {
			JSONObject json = new JSONObject();
			json.put("lastModified", entry.getLastModified());
			json.put("etag", entry.getEtag());
			json.put("filePath", entry.getFilePath());
			PrefsStore.saveStringPref(context, PREF, 0, entry.getUrl(), json.toString());
		} catch (JSONException e) {
			Logger.error(e.toString());
		}
	}
}
