package com.ralradex.android.gamecenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralradex.android.gamecenter.net.UrlConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app in its host (Robolectric) against the local server (stubs/server) and lets a user
 * drive it from standard input: the host's part only (activities started and finished, services
 * started, the main looper run, input delivered). It prints what the screen shows ("*" marks what can
 * be tapped, "#" gives a view id, a web page its URL, title and links), then reads one command a line
 * and prints the screen after each:
 * <pre>
 *   tap TEXT|ID|LINK    long TEXT|ID    type TEXT    enter    back    menu    swipe [back] [ID]
 *   open URI    js NAME [ARG...]    network on|off    wait [MS]    quit
 * </pre>
 * The phone has the apps that data.json lists as installed, and a market app (com.example.market).
 * Start it with: mvn -q test-compile exec:exec. Robolectric only sets up its sandbox through its
 * JUnit runner, so main runs one Robolectric "test" (Screen) with JUnitCore.
 */
public final class Launcher {
	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		boot(Screen.class);
	}

	/** Starts the local server, then runs the Robolectric "test" run (in its sandbox), and exits with its result. */
	static void boot(Class<?> run) throws Exception {
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		// before the sandbox starts, so the application's own start-up requests reach it
		LocalServer.start();
		Result result = new JUnitCore().run(run);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@LazyApplication(LazyLoad.ON)
	public static class Screen {
		private final Host host = new Host();

		@Test
		public void run() throws Exception {
			LocalServer.start();
			UrlConfig.devBaseUrl = LocalServer.DEV_BASE;
			for (String pkg : LocalServer.installedPackages()) {
				host.install(pkg, LocalServer.versionCode(pkg));
			}
			IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
			market.addCategory(Intent.CATEGORY_DEFAULT);
			market.addCategory(Intent.CATEGORY_BROWSABLE);
			market.addDataScheme("market");
			market.addDataAuthority("details", null);
			market.addDataAuthority("search", null);
			host.install("com.example.market", 1, market);
			Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
			if (launch == null) {
				throw new IllegalStateException("no launcher activity in the manifest of " + host.app.getPackageName());
			}
			host.start(launch);
			host.settle(4000);
			host.print();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while (!host.stack.isEmpty() && (line = in.readLine()) != null) {
				String[] cmd = line.trim().split("\\s+", 2);
				String arg = cmd.length > 1 ? cmd[1] : "";
				if (cmd[0].equals("quit")) {
					break;
				}
				long wait = 1000;
				try {
					if (cmd[0].equals("tap")) {
						if (!host.follow(arg)) {
							host.tap(host.find(arg));
						}
					} else if (cmd[0].equals("long")) {
						host.longTap(host.find(arg));
					} else if (cmd[0].equals("type")) {
						host.field().setText(arg);
					} else if (cmd[0].equals("enter")) {
						EditText field = host.field();
						field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
					} else if (cmd[0].equals("back")) {
						host.key(KeyEvent.KEYCODE_BACK);
					} else if (cmd[0].equals("menu")) {
						host.key(KeyEvent.KEYCODE_MENU);
					} else if (cmd[0].equals("swipe")) {
						host.swipe(arg.replaceFirst("^back\\s*", ""), arg.startsWith("back"));
					} else if (cmd[0].equals("open")) {
						host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
					} else if (cmd[0].equals("js")) {
						String[] call = arg.split("\\s+");
						Object result = host.js(call[0], Arrays.copyOfRange(call, 1, call.length));
						if (result != null) {
							System.out.println("(js " + call[0] + " returned " + result + ")");
						}
					} else if (cmd[0].equals("network")) {
						host.network(arg.equals("on"));
					} else if (cmd[0].equals("wait")) {
						wait = arg.isEmpty() ? 3000 : Long.parseLong(arg);
					} else if (!cmd[0].isEmpty()) {
						System.out.println("commands: tap TEXT|ID|LINK, long TEXT|ID, type TEXT, enter, back, menu, swipe [back] [ID], "
								+ "open URI, js NAME [ARG...], network on|off, wait [MS], quit");
						continue;
					}
					host.settle(wait);
				} catch (Throwable e) {
					System.out.println("! " + e);
				}
				host.print();
			}
		}
	}
}
