/*
 * Shows one URL in a full-screen WebController with a close button laid over it. Callers launch it
 * through start or buildIntent, which put the URL in the extra glc_kbu. onCreate reads that extra
 * together with optional title, feature and jump extras, builds the controller around a
 * ShareJsBridge, lays out the views and loads the page. The activity is also the controller's
 * WebListener, so web content can toggle the close button, set the title or close the page. Back
 * presses go to the web history first.
 */
package net.ralradex.sharesdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.ralradex.sharesdk.asset.AssetBitmapLoader;
import net.ralradex.sharesdk.util.DisplayUtils;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.web.WebController;
import net.ralradex.sharesdk.jsbridge.ShareJsBridge;
import net.ralradex.sharesdk.web.listener.WebListener;

public class GLWebviewActivity extends Activity implements
		View.OnClickListener, WebListener {

	private String title;
	private String jumpCodeA;
	private String jumpCodeB;

	WebController webController;
	boolean closeVisible = true;
	ImageView closeButton;
	String url = null;

	private boolean showTitle = false;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it; any failure is logged, not
	 * thrown.
	 */
	public static void start(Context context, String url) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(),
					GLWebviewActivity.class.getName()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("glc_kbu", url);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.toString());
		}
	}

	/**
	 * Builds the same intent as start; on failure it returns an empty Intent, so callers never get
	 * null.
	 */
	public static Intent buildIntent(Context context, String url) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(),
					GLWebviewActivity.class.getName()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("glc_kbu", url);
			return intent;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.toString());
		}
		return new Intent();
	}

	/**
	 * Stacks the web view, filling the parent, and a close button pinned top right inside a
	 * RelativeLayout; webController must already be set when this runs.
	 */
	ViewGroup createContentView() {
		float density = DisplayUtils.getDensity(this);
		LinearLayout contentView = new LinearLayout(this);

		LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
				-1, -1);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setLayoutParams(contentViewParams);

		RelativeLayout inner = new RelativeLayout(this);
		RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
				-1, -1);

		// The padding is zero at any density.
		int pad = (int) (0.0F * density);
		inner.setPadding(pad, pad, pad, pad);

		contentView.addView(inner, innerParams);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,
				-1);
		webController.getView().setMinimumHeight(200);

		inner.addView(webController.getView(), params);

		closeButton = new ImageView(this);
		closeButton.setImageBitmap(AssetBitmapLoader.loadAssetBitmap(this,
				"sdk_btn_close_normal.png"));

		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				-2, -2);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Example: at density 2.0 the margin is 10 pixels.
		int margin = (int) (5.0F * density);
		closeParams.setMargins(margin, margin, margin, margin);

		inner.addView(closeButton, closeParams);

		closeButton.setOnClickListener(this);

		return contentView;
	}

	@Override
	public void onReceivedTitle(String title) {
		// Titles reach the window only when bit 0x4 of the glc_kf features is set.
		if (showTitle)
			setTitle(title);
	}

	@Override
	public void setCloseButtonVisible(boolean show) {
		// The flag is stored before the view is touched, so isCloseButtonVisible reports the
		// request even when closeButton is not built yet and setVisibility throws.
		this.closeVisible = show;
		try {
			if (this.closeVisible) {
				this.closeButton.setVisibility(View.VISIBLE);
			} else {
				this.closeButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isCloseButtonVisible() {
		return this.closeVisible;
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public WebController getWebController() {
		try {
			return this.webController;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(this.closeButton))
			close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, which is why it comes ahead of the view
		// building below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		try {
			Intent intent = getIntent();
			if (intent == null) {
				finish();
				return;
			}

			this.url = intent.getStringExtra("glc_kbu");
			// Without a URL there is nothing to load, so the activity finishes at once.
			if (this.url == null) {
				finish();
				return;
			}
			this.title = intent.getStringExtra("glc_t");
			if (this.title == null) {
				this.title = "浏览页";
			}
			// Features default to 5 when absent; 5 & 0x4 is 4, so the title shows by default,
			// while a value such as 3 gives 0 and hides it.
			int features = intent.getIntExtra("glc_kf", 5);

			this.showTitle = (features & 0x4) != 0;

			try {
				this.jumpCodeA = intent.getStringExtra("glc_bljc");
				this.jumpCodeB = intent.getStringExtra("glc_bljf");
			} catch (Throwable e) {
				e.printStackTrace();
			}

			// The same features value and both jump strings go to WebController; the jump strings
			// are null when their extras are missing.
			ShareJsBridge bridge = new ShareJsBridge(this, this);
			this.webController = new WebController(this, bridge, features,
					this, this.jumpCodeA, this.jumpCodeB);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		setContentView(createContentView());

		this.webController.loadUrl(this.url);

		// The close button starts hidden until the page asks for it through setCloseButtonVisible.
		setCloseButtonVisible(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back steps through the web history while goBack succeeds; only when it returns false
			// is the key passed to the default handling.
			if (this.webController.goBack()) {
				return true;
			}

			return super.onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
