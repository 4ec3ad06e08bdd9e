package net.ralradex.sharesdk.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Holds the request headers for this process: one default list and lists kept under a key. Lists
 * that were never set read as empty.
 */
public class ParamsBuilder {
	private static List<Header> defaultHeaders = new ArrayList<Header>();
	private static final Map<String, List<Header>> keyedHeaders = new HashMap<String, List<Header>>();

	public static synchronized void setDefaultHeaders(Context context, List<Header> headers) {
		defaultHeaders = headers != null ? headers : new ArrayList<Header>();
	}

	public static synchronized void setHeaders(Context context, String key, List<Header> headers) {
		keyedHeaders.put(key, headers);
	}

	public static synchronized List<Header> getHeaders(Context context) {
		return defaultHeaders;
	}

	public static synchronized List<Header> getHeaders(Context context, String key) {
		List<Header> headers = keyedHeaders.get(key);
		return headers != null ? headers : new ArrayList<Header>();
	}
}
