/*
 * Passes an effect tag and data to NetworkApi.postEffect, which reports them with the app's own
 * package as the sender.
 */
package net.ralradex.sharesdk;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public class EffectUploader {
	private static ThreadPoolExecutor executor = null;

	public static void sendEffect(Context context, String tag, String data) {
		// The request runs on the caller's thread and its String result is discarded.
		NetworkApi.postEffect(context, tag, data);
	}
}
