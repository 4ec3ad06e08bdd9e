/*
 * Shows a URL in a floating window drawn over other screens instead of in an activity.
 * attachOnUiThread and showPopup post PopupInitTask and PopupShowTask to the main thread. Those
 * tasks write the shared windowManager and container fields and call buildView, which builds the
 * dialog frame, a WebController, a close button, and starts loading the URL. The object is also
 * the controller's WebListener, so web content can show or hide the close button or close the
 * window, which removes container from the window manager.
 */
package net.ralradex.sharesdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.ralradex.sharesdk.asset.AssetBitmapLoader;
import net.ralradex.sharesdk.util.DisplayUtils;
import net.ralradex.sharesdk.util.ThreadUtils;
import net.ralradex.sharesdk.web.WebController;
import net.ralradex.sharesdk.jsbridge.ShareJsBridge;
import net.ralradex.sharesdk.web.listener.WebListener;

public class PopupView implements View.OnClickListener, WebListener {
	/**
	 * Set by the main-thread tasks, not by the constructor; close does nothing while it or
	 * container is null.
	 */
	WindowManager windowManager;
	ViewGroup container;

	Context context;

	/**
	 * Starts true, matching the button's initial visibility; GLWebviewActivity instead hides its
	 * button after creation.
	 */
	boolean visible = true;
	WebController webController;
	ImageView closeButton;
	String url;

	public PopupView(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void attachOnUiThread() {
		ThreadUtils.runOnMainThread(new PopupInitTask(this));
	}

	@Override
	public void onReceivedTitle(String title) {
	}

	@Override
	public void setCloseButtonVisible(boolean show) {
		this.visible = show;
		try {
			if (this.visible) {
				this.closeButton.setVisibility(View.VISIBLE);
			} else {
				this.closeButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showPopup() {
		ThreadUtils.runOnMainThread(new PopupShowTask(this));
	}

	@Override
	public boolean isCloseButtonVisible() {
		return this.visible;
	}

	@Override
	public void close() {
		// removeView throws for a view that is not attached; that exception is swallowed, so a
		// second close has no further effect.
		if ((this.container != null) && (this.windowManager != null))
			try {
				this.windowManager.removeView(this.container);
			} catch (Exception e) {
			}
	}

	@Override
	public WebController getWebController() {
		return this.webController;
	}

	ViewGroup buildView() {
		float density = DisplayUtils.getDensity(this.context);
		LinearLayout dialogView = new LinearLayout(this.context);
		LinearLayout.LayoutParams dialogViewParams = new LinearLayout.LayoutParams(
				-1, -2);
		dialogView.setOrientation(LinearLayout.VERTICAL);
		dialogView.setBackgroundResource(android.R.drawable.alert_dark_frame);

		// This 20dp margin sits on the dialog's own layout params; PopupShowTask sets the window
		// width separately.
		int margin = (int) (20.0F * density);
		dialogViewParams.setMargins(margin, margin, margin, margin);
		dialogView.setLayoutParams(dialogViewParams);

		RelativeLayout inner = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
				-1, -2);
		int pad = (int) (0.0F * density);
		inner.setPadding(pad, pad, pad, pad);

		dialogView.addView(inner, innerParams);

		inner.setBackgroundColor(-1);

		ShareJsBridge bridge = new ShareJsBridge(this.context, this);

		// Features 5 match GLWebviewActivity's default; the jump codes are empty strings rather
		// than null.
		this.webController = new WebController(this.context, bridge, 5, this,
				"", "");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,
				-2);
		inner.addView(this.webController.getView(), params);

		this.closeButton = new ImageView(this.context);
		this.closeButton.setImageBitmap(AssetBitmapLoader.loadAssetBitmap(
				this.context, "sdk_btn_close_normal.png"));

		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				-2, -2);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		int margin2 = (int) (5.0F * density);
		closeParams.setMargins(margin2, margin2, margin2, margin2);

		inner.addView(this.closeButton, closeParams);
		this.closeButton.setOnClickListener(this);
		// Loading starts while the view is built, before the window is added, so the page may
		// already be loading when it appears.
		getWebController().loadUrl(this.url);
		return dialogView;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(this.closeButton))
			close();
	}
}
