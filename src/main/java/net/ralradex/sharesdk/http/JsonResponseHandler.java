package net.ralradex.sharesdk.http;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a successful body as one JSON object for onSuccess(int, JSONObject). An empty body or one
 * that is not a JSON object goes to onFailure(Throwable, String) with the body.
 */
public class JsonResponseHandler extends ResponseHandler {

	public void onSuccess(int statusCode, JSONObject response) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		JSONObject json;
		try {
			json = new JSONObject(content != null ? content : "");
		} catch (JSONException e) {
			onFailure(e, content);
			return;
		}
		onSuccess(statusCode, json);
	}
}
