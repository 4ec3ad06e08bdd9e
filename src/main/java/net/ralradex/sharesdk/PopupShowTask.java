/*
 * Runs on the main thread for PopupView.showPopup. It gets the window manager, builds a fresh
 * popup view and adds it as an overlay window as wide as the screen less 10dp on each side.
 */
package net.ralradex.sharesdk;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import net.ralradex.sharesdk.util.DisplayUtils;
import net.ralradex.sharesdk.util.Logger;

class PopupShowTask implements Runnable {
	final PopupView host;

	PopupShowTask(PopupView popupView) {
		this.host = popupView;
	}

	@Override
	public void run() {
		try {
			// A popup already shown stays the one window; close() removes it.
			if (this.host.container != null && this.host.container.getParent() != null)
				return;
			this.host.windowManager = ((WindowManager) this.host
					.context.getApplicationContext().getSystemService(
							Context.WINDOW_SERVICE));
			// Each show builds a new view and WebController, replacing any container made earlier
			// by PopupInitTask, so the page loads again.
			this.host.container = this.host.buildView();

			WindowManager.LayoutParams p = new WindowManager.LayoutParams();

			// 2002 (phone) is refused to apps from API 26 on; 2038 (application overlay) replaces it.
			p.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
			p.format = -3;
			p.dimAmount = 0.7F;
			p.flags =393226;
			p.gravity = 17;
			p.x = 0;
			p.y = 0;
			float density = DisplayUtils.getDensity(this.host.context);
			int margin = (int) (10.0F * density);
			// Example: a 1080-pixel screen at density 3.0 gives a margin of 30 and a width of 1020
			// pixels.
			p.width = (DisplayUtils.getScreenWidth(this.host.context) - margin*2);
			// The height follows the content.
			p.height = -2;
			if (this.host.container.getParent() == null) {
				this.host.windowManager
						.addView(this.host.container, p);
			}
		} catch (Throwable e) {
			// Failures in building or adding the window are logged, and the popup then stays
			// hidden.
			Logger.error(e.toString());
		}
	}
}
