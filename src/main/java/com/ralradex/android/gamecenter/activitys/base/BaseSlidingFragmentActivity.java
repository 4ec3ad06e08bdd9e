/*
 * Base for sliding-menu screens. onCreate hands off to the subclass's initContent. After a pause,
 * onResume picks one of two transition pairs based on how many activities run in the front task.
 */
package com.ralradex.android.gamecenter.activitys.base;

import java.util.List;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.ralradex.android.gamecenter.R;

public abstract class BaseSlidingFragmentActivity extends
		SlidingFragmentActivity {

	boolean paused = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		if (paused) {
			// Cleared before the query so a failure below cannot leave the flag set for the next
			// resume.
			paused = false;
			try {
				ActivityManager am = (ActivityManager) this
						.getSystemService(Context.ACTIVITY_SERVICE);
				// get the info from the currently running task
				List<ActivityManager.RunningTaskInfo> taskList = am
						.getRunningTasks(1);
				// More than one running activity in the front task gives the push pair, otherwise
				// the ICS pair. Any failure, such as an empty task list, skips the override.
				if (taskList.get(0).numRunning > 1) {
					overridePendingTransition(R.anim.push_right_in_fast,
							R.anim.push_left_out_fast);
				} else {
					overridePendingTransition(R.anim.out_to_left_fast_ics,
							R.anim.in_from_right_fast_ics);
				}
			} catch (Exception e) {
			}
		}
	}
}
