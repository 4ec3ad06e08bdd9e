/*
 * Stores the online config response body in preferences, where OnlineConfig.loadLocalConfig reads
 * it later, and logs failures.
 */
package net.ralradex.sharesdk;

import android.content.Context;

import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.PrefsStore;

class ConfigCallback implements ResponseListener {
	private final Context context;

	ConfigCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(String configStr) {
		// The whole body is saved raw; loadLocalConfig unwraps its result field on each read.
		PrefsStore.saveStringPref(this.context, "gl_android_pre", 0,
				"ol_params", configStr);
		Logger.d("Online Config response：" + configStr);
	}

	@Override
	public void onFailure(Throwable e, String szResult) {
		e.printStackTrace();
		Logger.error("glconfig update err:" + e.toString());
	}
}
