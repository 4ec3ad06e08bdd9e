/*
 * Fetches and reads the app's online configuration. requestOnlineConfig sends an asynchronous
 * signed GET with the package, the version code and the URL-encoded version name. ConfigCallback
 * then stores the response body under ol_params in the gl_android_pre preferences. loadLocalConfig
 * later parses that stored body, reads its result field and looks up one key there, so it returns
 * null until a request has succeeded.
 */
package net.ralradex.sharesdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.ralradex.sharesdk.http.SignUtils;
import net.ralradex.sharesdk.util.ConfigParser;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.PrefsStore;
import net.ralradex.sharesdk.util.StringUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OnlineConfig {
	public static String loadLocalConfig(Context context, final String key) {
		String result = null;
		String resultStr = PrefsStore.getStringPref(context,
				"gl_android_pre", 0, "ol_params", "");
		try {
			// Blank storage yields null. Malformed JSON or a missing result field is logged and
			// also yields null.
			if (StringUtils.isBlank(resultStr))
				Logger.d("local on_params null");
			else {
				final JSONObject resultJson = new JSONObject(resultStr);
				// result is fetched with getString and parsed a second time into its own object.
				final JSONObject resultJsonResult = new JSONObject(resultJson
						.getString("result"));
				result = ConfigParser.getString(resultJsonResult, key, null);
			}
		} catch (Throwable e) {
			Logger.error(e.toString());
		}

		return result;
	}

	/**
	 * The query values are the same ones buildSignature signs; only the version name is
	 * URL-encoded, since it can hold spaces or reserved characters.
	 */
	public static void requestOnlineConfig(Context context) {
		NetworkApi
				.submitCallback(
						String
								.format(
										"http://api.sharehub.example/sharesdk/appinfo/getconfig.do?pkg=%s&code=%s&name=%s&psw=%s",
										getPackageName(context),
										getVersionCode(context),
										Uri.encode(getVersionName(context)),
										buildSignature(context)),
						new ConfigCallback(context));
	}

	static String getPackageName(Context context) {
		String packageName = "";
		try {
			packageName = context.getPackageName();
		} catch (Exception e) {
			Logger.error(e.toString());
		}
		return packageName;
	}

	public static String getVersionCode(Context context) {
		// Falls back to "1" when the package lookup fails.
		String versionCode = "1";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					getPackageName(context),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode + "";
		} catch (Throwable e) {
			Logger.error(e.toString());
		}

		return versionCode;
	}

	public static String getVersionName(Context context) {
		String versionName = "1.0";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					getPackageName(context),
					PackageManager.GET_CONFIGURATIONS);
			// Concatenation turns a null versionName into the string "null"; a failed lookup keeps
			// "1.0".
			versionName = info.versionName + "";
		} catch (Throwable e) {
			Logger.error(e.toString());
		}

		return versionName;
	}

	/**
	 * Signs pkg, code and name in that order, recomputed through the same getters, so they match
	 * the values placed in the request URL.
	 */
	static String buildSignature(Context context) {
		List params = new ArrayList();

		String pkg = getPackageName(context);
		String code = getVersionCode(context);
		String name = getVersionName(context);
		params.add(new BasicNameValuePair("pkg", pkg));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("name", name));

		return SignUtils.sign(params);
	}
}
