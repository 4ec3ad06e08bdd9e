/*
 * Runs on the main thread for PopupView.attachOnUiThread: it gets the window manager from the
 * application context and builds the popup's views without adding them to a window.
 */
package net.ralradex.sharesdk;

import android.content.Context;
import android.view.WindowManager;

class PopupInitTask implements Runnable {
	final PopupView host;

	PopupInitTask(PopupView popupView) {
		this.host = popupView;
	}

	@Override
	public void run() {
		this.host.windowManager = ((WindowManager) this.host.context
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));

		this.host.container = this.host.buildView();
	}
}
