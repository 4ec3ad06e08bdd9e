package com.ralradex.android.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralradex.android.gamecenter.net.UrlConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host (Robolectric) against the local server (stubs/server) and lets a user
 * drive it from standard input: the host's part only (activities started and finished, services
 * started, the main looper run, input delivered). It prints what the screen shows ("*" marks what can
 * be tapped, "#" gives a view id), then reads one command a line and prints the screen after each:
 * <pre>
 *   tap TEXT|ID    long TEXT|ID    type TEXT    enter    back    menu    swipe [back] [ID]
 *   open URI       wait [MS]       quit
 * </pre>
 * Start it with: mvn -q test-compile exec:exec. Robolectric only sets up its sandbox through its
 * JUnit runner, so main runs one Robolectric "test" (Screen) with JUnitCore.
 */
public final class Launcher {
	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		// before the sandbox starts, so the application's own start-up requests reach it
		LocalServer.start();
		Result result = new JUnitCore().run(Screen.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		private final Application app = RuntimeEnvironment.getApplication();
		private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
		private ActivityController<? extends Activity> resumed;
		private int toasts;

		@Test
		public void run() throws Exception {
			LocalServer.start();
			UrlConfig.devBaseUrl = LocalServer.DEV_BASE;
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			if (launch == null) {
				throw new IllegalStateException("no launcher activity in the manifest of " + app.getPackageName());
			}
			start(launch);
			settle(4000);
			print();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while (!stack.isEmpty() && (line = in.readLine()) != null) {
				String[] cmd = line.trim().split("\\s+", 2);
				String arg = cmd.length > 1 ? cmd[1] : "";
				if (cmd[0].equals("quit")) { for (String r : LocalServer.requests()) System.out.println("REQ " + r); // TEMP
					break;
				}
				long wait = 1000;
				try {
					if (cmd[0].equals("tap")) {
						tap(find(arg));
					} else if (cmd[0].equals("long")) {
						longTap(find(arg));
					} else if (cmd[0].equals("type")) {
						field().setText(arg);
					} else if (cmd[0].equals("enter")) {
						EditText field = field();
						field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
					} else if (cmd[0].equals("back")) {
						key(KeyEvent.KEYCODE_BACK);
					} else if (cmd[0].equals("menu")) {
						key(KeyEvent.KEYCODE_MENU);
					} else if (cmd[0].equals("swipe")) {
						String id = arg.replaceFirst("^back\\s*", "");
						ViewPager pager = find(id.isEmpty() ? window() : find(id), ViewPager.class, "pager");
						pager.setCurrentItem(pager.getCurrentItem() + (arg.startsWith("back") ? -1 : 1), false);
					} else if (cmd[0].equals("open")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						start(intent);
					} else if (cmd[0].equals("wait")) {
						wait = arg.isEmpty() ? 3000 : Long.parseLong(arg);
					} else if (!cmd[0].isEmpty()) {
						System.out.println("commands: tap TEXT|ID, long TEXT|ID, type TEXT, enter, back, menu, swipe [back] [ID], "
								+ "open URI, wait [MS], quit");
						continue;
					}
					settle(wait);
				} catch (Throwable e) {
					System.out.println("! " + e);
				}
				print();
			}
		}

		/** Runs the main looper for at least ms of app time, then until the app and the server are quiet. */
		private void settle(long ms) throws Exception {
			ShadowLooper main = shadowOf(Looper.getMainLooper());
			int quiet = 0;
			int seen = LocalServer.requests().size();
			for (long t = 0; t < ms + 30000 && (t < ms || quiet < 10) && !stack.isEmpty(); t += 100) {
				boolean busy = host() | !main.isIdle();
				main.idleFor(Duration.ofMillis(100));
				Thread.sleep(30); // network and image threads run in real time
				int now = LocalServer.requests().size();
				quiet = busy || now != seen ? 0 : quiet + 1;
				seen = now;
			}
			host();
		}

		/** The host's part: starts what the app started, finishes what it finished. */
		private boolean host() throws Exception {
			boolean acted = false;
			for (boolean again = true; again;) {
				again = false;
				Intent intent;
				while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
					start(intent);
					again = true;
				}
				while ((intent = shadowOf(app).getNextStartedService()) != null) {
					System.out.println("(service " + intent.getComponent().getClassName() + ")");
					@SuppressWarnings("unchecked")
					Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
					Robolectric.buildService(cls, intent).create().startCommand(0, 1);
					again = true;
				}
				for (int i = stack.size() - 1; i >= 0; i--) {
					ActivityController<? extends Activity> c = stack.get(i);
					if (c.get().isFinishing()) {
						if (c == resumed) {
							c.pause().stop();
							resumed = null;
						}
						c.destroy();
						stack.remove(i);
						again = true;
					}
				}
				if (!stack.isEmpty() && resumed != top()) {
					resumed = top().restart().resume();
					again = true;
				}
				acted |= again;
			}
			return acted;
		}

		private void start(Intent intent) throws Exception {
			ComponentName name = intent.getComponent();
			ResolveInfo info = name == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
			if (info != null) {
				name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			}
			if (name == null || !name.getPackageName().equals(app.getPackageName())) {
				System.out.println("(started outside the app: " + intent.toUri(0) + ")");
				return;
			}
			System.out.println("(start " + name.getShortClassName() + " " + intent.toUri(0) + ")");
			if (resumed != null) {
				resumed.pause().stop();
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name.getClassName());
			resumed = Robolectric.buildActivity(cls, intent).setup();
			stack.add(resumed);
		}

		private ActivityController<? extends Activity> top() {
			return stack.get(stack.size() - 1);
		}

		private Dialog dialog() {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() ? d : null;
		}

		private View window() {
			return dialog() != null ? dialog().getWindow().getDecorView() : top().get().getWindow().getDecorView();
		}

		private void print() {
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
			}
			if (stack.isEmpty()) {
				System.out.println("(no activity left)");
				return;
			}
			System.out.println("== " + top().get().getClass().getSimpleName() + " ==");
			dump(top().get().getWindow().getDecorView(), "");
			if (dialog() != null) {
				System.out.println("== dialog ==");
				dump(dialog().getWindow().getDecorView(), "");
			}
			System.out.println("> ");
		}

		private void dump(View v, String indent) {
			if (!shown(v)) {
				return;
			}
			String id = id(v);
			boolean row = v.getParent() instanceof AdapterView;
			boolean tappable = v.isClickable() || v.isLongClickable() || row;
			String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
			if (v instanceof EditText) {
				text = "[" + text + "]";
			}
			if (row) {
				text = "(row " + (((AdapterView<?>) v.getParent()).getPositionForView(v) + 1) + ") " + text;
			} else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
				text = "(pager, page " + (((ViewPager) v).getCurrentItem() + 1) + " of " + ((ViewPager) v).getAdapter().getCount() + ")";
			}
			if (!text.isEmpty() || tappable && id != null || row) {
				System.out.println(indent + (tappable ? "* " : "  ") + (id != null ? "#" + id + " " : "") + text);
				indent += "    ";
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					dump(((ViewGroup) v).getChildAt(i), indent);
				}
			}
		}

		/** Visible and, once laid out, inside the window (pages beside a pager's current one are not). */
		private boolean shown(View v) {
			return v.getVisibility() == View.VISIBLE && (v.getRootView().getWidth() == 0 || v.getGlobalVisibleRect(new Rect()));
		}

		private String id(View v) {
			try {
				return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				return null;
			}
		}

		private View find(String what) {
			String name = what.startsWith("#") ? what.substring(1) : what;
			View v = find(window(), name, true);
			if (v == null) {
				v = find(window(), name, false);
			}
			if (v == null) {
				throw new IllegalArgumentException("nothing on the screen shows " + what);
			}
			return v;
		}

		private View find(View v, String name, boolean exact) {
			if (!shown(v)) {
				return null;
			}
			String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
			if (name.equals(id(v)) || (exact ? text.equalsIgnoreCase(name) : text.toLowerCase().contains(name.toLowerCase()))) {
				return v;
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					View found = find(((ViewGroup) v).getChildAt(i), name, exact);
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}

		private <T extends View> T find(View v, Class<T> type) {
			if (type.isInstance(v) && shown(v)) {
				return type.cast(v);
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
			return null;
		}

		private <T extends View> T find(View v, Class<T> type, String what) {
			T found = find(v, type);
			if (found == null) {
				throw new IllegalArgumentException("no " + what + " on the screen");
			}
			return found;
		}

		/** A click goes to the nearest view that handles clicks, or to the list the view is a row of. */
		private void tap(View v) {
			for (View x = v; x != null; x = parent(x)) {
				if (x.isClickable() && x.hasOnClickListeners()) {
					x.performClick();
					return;
				}
				if (x.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) x.getParent();
					int position = list.getPositionForView(x);
					list.performItemClick(x, position, list.getItemIdAtPosition(position));
					return;
				}
			}
			v.performClick();
		}

		/** A long press goes to the list the view is a row of (item long click or context menu), or to the view. */
		private void longTap(View v) {
			for (View x = v; x != null; x = parent(x)) {
				if (x.getParent() instanceof AdapterView) {
					((AdapterView<?>) x.getParent()).showContextMenuForChild(x);
					return;
				}
				if (x.isLongClickable()) {
					x.performLongClick();
					return;
				}
			}
			v.performLongClick();
		}

		private View parent(View v) {
			ViewParent p = v.getParent();
			return p instanceof View ? (View) p : null;
		}

		private EditText field() {
			View focus = top().get().getCurrentFocus();
			EditText field = focus instanceof EditText ? (EditText) focus : find(window(), EditText.class, "text field");
			field.requestFocus();
			return field;
		}

		private void key(int code) {
			KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
			KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
			if (dialog() != null) {
				Dialog d = dialog();
				d.dispatchKeyEvent(down);
				d.dispatchKeyEvent(up);
			} else {
				top().get().dispatchKeyEvent(down);
				top().get().dispatchKeyEvent(up);
			}
		}
	}
}
