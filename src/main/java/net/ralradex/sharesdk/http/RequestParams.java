package net.ralradex.sharesdk.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Request parameters in the order they were first put. Putting a key again replaces its value.
 */
public class RequestParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public List<NameValuePair> getParams() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet())
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		return list;
	}

	/**
	 * UTF-8 URL-encoded "k=v&k2=v2", without a leading "?".
	 */
	public String getParamString() {
		return URLEncodedUtils.format(getParams(), "UTF-8");
	}

	/**
	 * The same pairs as an application/x-www-form-urlencoded UTF-8 body.
	 */
	public HttpEntity getEntity() {
		try {
			return new UrlEncodedFormEntity(getParams(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
