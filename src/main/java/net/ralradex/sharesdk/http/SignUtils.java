package net.ralradex.sharesdk.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralradex.sharesdk.download.Md5Util;

import org.apache.http.NameValuePair;

/**
 * The "psw" signature: md5 of the "name=value" pairs sorted and joined with "&", preceded by the
 * URL when one is given.
 */
public class SignUtils {

	public static String sign(List<NameValuePair> params) {
		return sign(params, null);
	}

	public static String sign(List<NameValuePair> params, String url) {
		List<String> pairs = new ArrayList<String>();
		for (NameValuePair pair : params)
			pairs.add(pair.getName() + "=" + pair.getValue());
		Collections.sort(pairs);
		StringBuilder text = new StringBuilder();
		if (url != null)
			text.append(url);
		for (int i = 0; i < pairs.size(); i++) {
			if (i > 0)
				text.append('&');
			text.append(pairs.get(i));
		}
		return Md5Util.md5(text.toString());
	}
}
