package net.ralradex.sharesdk.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.ThreadUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.FileEntity;
import org.apache.http.util.EntityUtils;

/**
 * Loads one URL as a String with a GET: the url (which ends in "?") followed by the URL-encoded
 * params, sent with the given headers. With the cache on, a 200 body is kept in the cache
 * directory, the next request sends its validators, and a 304 or a failed request is answered
 * from that copy.
 */
public class StringRequest {
	private static final int MAX_ATTEMPTS = 3;

	private final Context context;
	private final String url;
	private final List<Header> headers;
	private boolean cacheEnabled = true;
	private boolean retryEnabled = true;
	private String result;
	StringCallback callback;

	private StringRequest(Context context, String url, List<Header> headers) {
		this.context = context;
		this.url = url;
		this.headers = headers;
	}

	public static StringRequest create(Context context, String url, List<NameValuePair> params, List<Header> headers) {
		return new StringRequest(context, url + URLEncodedUtils.format(params, "UTF-8"), headers);
	}

	public StringRequest setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
		return this;
	}

	/**
	 * With retries on, a request that gets no response is tried up to 3 times.
	 */
	public StringRequest setRetryEnabled(boolean enabled) {
		retryEnabled = enabled;
		return this;
	}

	/**
	 * Blocks until done. Returns the body, or null when there is neither a 200 body nor a cached
	 * copy to use. Errors are logged, not thrown.
	 */
	public String execute() {
		new ResponseTask(this, cacheEnabled).run();
		return getResult();
	}

	/**
	 * retry: repeat attempts that get no response, if retries are enabled. withHeaders: send the
	 * header list. conditional: send the cached copy's Last-Modified and ETag. Null when no attempt
	 * got a response.
	 */
	static HttpResponse fetchResponse(StringRequest request, boolean retry, boolean withHeaders, boolean conditional) {
		int attempts = retry && request.retryEnabled ? MAX_ATTEMPTS : 1;
		for (int i = 0; i < attempts; i++) {
			try {
				HttpGet get = new HttpGet(request.url);
				if (withHeaders && request.headers != null) {
					for (Header header : request.headers)
						get.addHeader(header);
				}
				if (conditional) {
					CacheEntry entry = CacheManager.getInstance(request.context).getEntry(request.url);
					if (entry != null) {
						if (!StringUtil.isEmpty(entry.getLastModified()))
							get.addHeader("If-Modified-Since", entry.getLastModified());
						if (!StringUtil.isEmpty(entry.getEtag()))
							get.addHeader("If-None-Match", entry.getEtag());
					}
				}
				return HttpClientFactory.execute(request.context, get);
			} catch (Exception e) {
				Logger.error(request.url + " " + e);
			}
		}
		return null;
	}

	/**
	 * Keeps the body as the result and, with the cache on, writes it to the cache with the
	 * response's validators.
	 */
	static void saveResponse(StringRequest request, HttpResponse response) throws IOException {
		HttpEntity entity = response.getEntity();
		request.result = entity != null ? EntityUtils.toString(entity, "UTF-8") : null;
		if (request.cacheEnabled && request.result != null) {
			File file = new File(request.context.getCacheDir(), Md5Util.md5(request.url));
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(request.result.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			Header lastModified = response.getFirstHeader("Last-Modified");
			Header etag = response.getFirstHeader("ETag");
			CacheManager.getInstance(request.context).putEntry(new CacheEntry(request.url,
					lastModified != null ? lastModified.getValue() : null, etag != null ? etag.getValue() : null, file.getPath()));
		}
	}

	/**
	 * The cached body for this URL, or null when there is none.
	 */
	String getCache() {
		CacheEntry entry = CacheManager.getInstance(context).getEntry(url);
		if (entry == null || entry.getFilePath() == null)
			return null;
		try {
			return EntityUtils.toString(new FileEntity(new File(entry.getFilePath())), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	String getResult() {
		if (result == null && cacheEnabled)
			return getCache();
		return result;
	}

	/**
	 * Runs the action on the main thread.
	 */
	static void post(Runnable action) {
		ThreadUtils.runOnMainThread(action);
	}
}
