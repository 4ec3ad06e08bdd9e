/*
 * Base for Sherlock screens. onCreate runs the preInit hook, replaces the action bar with a custom
 * view and exposes its logo, title and two side icons as public fields, then calls the subclass's
 * initContent. onPause and onResume decide whether a returning screen gets a slide transition.
 */
package com.ralradex.android.gamecenter.activitys.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ralradex.android.gamecenter.R;

public abstract class BaseActivity extends SherlockFragmentActivity {

	/**
	 * These four stay null when there is no support action bar, so subclasses must check them
	 * before use.
	 */
	public ImageView leftIcon = null;
	public ImageView rightIcon = null;
	public ImageView logoView = null;
	public TextView titleView = null;
	boolean paused = false;

	/**
	 * Hook that runs before the action bar is set up; empty by default.
	 */
	public void preInit() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preInit();
		if (getSupportActionBar() != null) {
			// Options are applied under the mask, so only SHOW_CUSTOM stays on and home, title,
			// logo and home-as-up are switched off.
			getSupportActionBar().setDisplayOptions(
					ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_HOME
							| ActionBar.DISPLAY_SHOW_TITLE
							| ActionBar.DISPLAY_USE_LOGO
							| ActionBar.DISPLAY_HOME_AS_UP
							| ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(R.layout.actionbar_custom_view);
			logoView = (ImageView) getSupportActionBar().getCustomView()
					.findViewById(R.id.ic_menu);
			titleView = (TextView) getSupportActionBar().getCustomView()
					.findViewById(R.id.title);
			leftIcon = (ImageView) getSupportActionBar().getCustomView()
					.findViewById(R.id.ic_left);
			rightIcon = (ImageView) getSupportActionBar().getCustomView()
					.findViewById(R.id.ic_right);
			getWindow().setBackgroundDrawableResource(R.drawable.bg_window);
		}
		// Called last so subclasses can already use the action bar fields.
		initContent();
	}

	public abstract void initContent();

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a resume that follows a pause of this activity is considered; the first resume
		// after creation is not.
		if (paused) {
			try {
				ActivityManager am = (ActivityManager) this
						.getSystemService(Context.ACTIVITY_SERVICE);
				// Reads the top activity of the second most recent task. With fewer than two
				// tasks, get(1) throws and the catch simply skips the transition.
				ComponentName cn = am.getRunningTasks(2).get(1).topActivity;
				// The slide pair is applied unless that component's name contains "launcher".
				if (!cn.toString().contains("launcher")) {
					overridePendingTransition(R.anim.push_right_in_fast,
							R.anim.push_left_out_fast);
				}
			} catch (Exception e) {
			}
		}
		paused = false;
	}
}
