/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or null if hashing throws.
 */
package net.ralradex.sharesdk.download;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {

	public static String md5(String key) {
		return digest(key, "MD5");
	}

	private static String digest(String str, String algorithm) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			// getBytes uses the platform default charset, so non-ASCII keys hash differently
			// across charsets.
			messageDigest.update(str.getBytes());

			// Signum 1 keeps the value positive, but leading zero nibbles are dropped, so the hex
			// can be shorter than 32 characters.
			result = new BigInteger(1, messageDigest.digest()).toString(16);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
