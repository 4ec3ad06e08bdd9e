package net.ralradex.sharesdk.util;

import org.json.JSONObject;

/**
 * JSON getters that return the default when the object is null, or the key is missing, null or
 * of a type that does not convert.
 */
public class ConfigParser {

	public static String getString(JSONObject json, String key, String def) {
		try {
			if (json != null && !json.isNull(key))
				return json.getString(key);
		} catch (Exception e) {
		}
		return def;
	}

	public static int getInt(JSONObject json, String key, int def) {
		try {
			if (json != null && !json.isNull(key))
				return json.getInt(key);
		} catch (Exception e) {
		}
		return def;
	}

	public static long getLong(JSONObject json, String key, long def) {
		try {
			if (json != null && !json.isNull(key))
				return json.getLong(key);
		} catch (Exception e) {
		}
		return def;
	}
}
