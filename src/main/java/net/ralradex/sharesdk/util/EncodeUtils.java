package net.ralradex.sharesdk.util;

import android.util.Base64;

public class EncodeUtils {

	/**
	 * Base64 on one line, so the result can be sent as a header value.
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
