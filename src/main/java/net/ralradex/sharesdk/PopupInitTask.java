package net.ralradex.sharesdk;

import android.view.WindowManager;

class PopupInitTask implements Runnable {
	final PopupView host;

	PopupInitTask(PopupView popupView) {
		this.host = popupView;
	}

	@Override
	public void run() {
		this.host.windowManager = ((WindowManager) this.host.context
				.getApplicationContext().getSystemService("window"));

		this.host.container = this.host.buildView();
	}
}
