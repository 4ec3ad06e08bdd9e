/*
 * Picks the server base URL for HttpRequestManager from a preview flag stored through PrefsStore.
 * The flag is read on each call, so a toggle applies to the next request.
 */
package com.ralradex.android.gamecenter.net;

import com.ralradex.android.gamecenter.GCApplication;

import net.ralradex.sharesdk.util.PrefsStore;

/**
 * 描述：总控，控制正式和测试服务器地址的切换
 *
 */
public class UrlConfig {

	public static String devBaseUrl = "http://192.168.1.107:8080/gamecenter/";
	public static String baseUrl = "http://gl.games.example/gamecenter/";
	public static String entryScriptUrl = "http://res.games.example/gamecenter/glview/v2/js/entry_after.js";

	public static String getBaseUrl() {
		if (isPreviewMode()) {
			return devBaseUrl;
		} else {
			return baseUrl;
		}
	}

	public static boolean isPreviewMode() {
		return PrefsStore.getBooleanPref(GCApplication.getContext(),
				"launch_pre", 0, "l_tm",
				false);
	}

	/**
	 * Flips the stored flag and returns the new value; true selects devBaseUrl.
	 */
	public static boolean togglePreviewMode() {
		boolean isPreview = !isPreviewMode();
		PrefsStore.saveBooleanPref(GCApplication.getContext(),
				"launch_pre", 0, "l_tm",
				Boolean.valueOf(isPreview));
		return isPreview;
	}
}
