/*
 * Treats both null and a zero-length string as empty.
 */
package net.ralradex.sharesdk.download;

public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
