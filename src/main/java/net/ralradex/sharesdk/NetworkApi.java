/*
 * Builds and sends the SDK's HTTP requests. Each request method assembles name-value parameters
 * and appends a psw signature from SignUtils over the parameters already added. It then runs a
 * StringRequest with caching and retries off and returns the response body. Effect reports go to a
 * host chosen by the calling package. Push data and report actions carry the device id plus the
 * package and version code of the game package stored in GpkgPrefs. submitCallback instead runs an
 * asynchronous GET and hands the outcome to a ResponseListener.
 */
package net.ralradex.sharesdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import net.ralradex.sharesdk.model.DeviceInfo;
import net.ralradex.sharesdk.http.AsyncHttpClient;
import net.ralradex.sharesdk.http.SignUtils;
import net.ralradex.sharesdk.download.StringRequest;
import net.ralradex.sharesdk.config.GpkgPrefs;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.PackageUtils;
import net.ralradex.sharesdk.util.ParamsBuilder;

import org.apache.http.message.BasicNameValuePair;

public class NetworkApi {

	/**
	 * Packages starting with the gamecenter prefix post to the gl host; every other package uses
	 * the api host.
	 */
	static final String getEffectUrl(Context context) {
		String effectUrl = "http://api.sharehub.example/sharesdk/commonapi/sendeffect.do?";
		if (context.getPackageName().startsWith("com.ralradex.android.gamecenter")) {
			effectUrl = "http://gl.sharehub.example/gamecenter/commonapi/sendeffect.do?";
		}
		return effectUrl;
	}

	public static String postEffect(final Context context, String tag,
			String data) {
		return postEffectFrom(context, tag, data, context.getPackageName());
	}

	public static String postEffectFrom(final Context context, String tag,
			String data, String from) {
		String result = null;
		try {
			List params = new ArrayList();
			// Order matters: the signature below is computed over tag, data and from, and is
			// appended after them.
			params.add(new BasicNameValuePair("tag", tag));
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("from", from));

			String url = getEffectUrl(context);
			// For the gl host the URL is passed to SignUtils.sign as well; the choice follows
			// whatever getEffectUrl returned.
			if (url.startsWith("http://gl.sharehub.example"))
				params.add(new BasicNameValuePair("psw", SignUtils.sign(params,
						url)));
			else {
				params.add(new BasicNameValuePair("psw", SignUtils.sign(params)));
			}

			result = StringRequest.create(context, url, params,
					getCommonHeaders(context)).setCacheEnabled(false)
					.setRetryEnabled(false).execute();

			Logger.d(String.format(
					"tag:%s\ndata:%s\nfrom:%s\nresult:%s",
					new Object[] { tag, data, from, result }));
		} catch (Exception e) {
			// Any exception, from signing or from the request, is logged and leaves result null.
			Logger.error(e.toString());
		}

		return result;
	}

	/**
	 * Returns at once; the listener is called later through CallbackAdapter, which ignores a null
	 * listener.
	 */
	public static void submitCallback(String url, ResponseListener listener) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(url, new CallbackAdapter(listener));
	}

	public static String fetchPushData(Context context) {
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

		List params = new ArrayList();

		String gpkg = GpkgPrefs.getGpkg(context);
		PackageInfo packageInfo = PackageUtils.getPackageInfo(context, gpkg);
		// A missing game package gives the version code "0" instead of failing.
		String gver = packageInfo != null ? packageInfo.versionCode + "" : "0";

		params.add(new BasicNameValuePair("uid", deviceInfo.getUniqueId()));
		params.add(new BasicNameValuePair("gamePkg", gpkg));
		params.add(new BasicNameValuePair("gameVc", gver));
		// psw covers uid, gamePkg and gameVc, so it has to stay the last parameter added.
		params.add(new BasicNameValuePair("psw", SignUtils.sign(params)));

		// Unlike fetchReportActions, exceptions here are not caught and reach the caller.
		return StringRequest.create(context,
				"http://api.sharehub.example/sharesdk/commonapi/getpush.do?", params,
				getSdkHeaders(context)).setCacheEnabled(false)
				.setRetryEnabled(false).execute();
	}

	public static String fetchReportActions(Context context) {
		String result = null;
		try {
			DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

			List params = new ArrayList();

			String gpkg = GpkgPrefs.getGpkg(context);
			PackageInfo packageInfo = PackageUtils.getPackageInfo(context,
					gpkg);
			String gver = packageInfo != null ? packageInfo.versionCode + ""
					: "0";

			params.add(new BasicNameValuePair("uid", deviceInfo.getUniqueId()));
			params.add(new BasicNameValuePair("gamePkg", gpkg));
			params.add(new BasicNameValuePair("gameVc", gver));
			params.add(new BasicNameValuePair("psw", SignUtils.sign(params)));

			// Failures are logged and give null.
			result = StringRequest.create(
					context,
					"http://api.sharehub.example/sharesdk/commonapi/getreportaction.do?",
					params, getSdkHeaders(context)).setCacheEnabled(false)
					.setRetryEnabled(false).execute();
		} catch (Exception e) {
			Logger.error(e.toString());
		}
		return result;
	}

	/**
	 * Headers tagged "sharesdk" serve the push and report calls; postEffect uses getCommonHeaders
	 * instead.
	 */
	public static List getSdkHeaders(Context context) {
		return ParamsBuilder.getHeaders(context, "sharesdk");
	}

	public static List getCommonHeaders(Context context) {
		return ParamsBuilder.getHeaders(context);
	}
}
