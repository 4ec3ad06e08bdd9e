package com.ralradex.android.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ralradex.android.gamecenter.activitys.MainActivity;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part under Robolectric, for the Launcher and the tests: starts the activities and
 * services the app starts, finishes what it finishes, runs the main looper, delivers taps and keys,
 * prints or searches what the screen shows, and loads the web page on the screen as a browser does.
 */
public final class Host {
	public final Application app = phone();
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** Intents the app started that no activity of its own takes (markets, settings). */
	public final List<Intent> outside = new ArrayList<Intent>();
	private ActivityController<? extends Activity> resumed;
	private int toasts;
	/** The page each web view shows. */
	private final Map<WebView, Page> pages = new HashMap<WebView, Page>();

	/** A page as the browser fetched it: its URL, the headers it was loaded with, its title and its links ({text, URL}). */
	private record Page(String url, Map<String, String> headers, String title, List<String[]> links) {
	}

	/**
	 * The application, whose phone has a device id and an Android id from before its onCreate when
	 * it starts lazily (@LazyApplication, as the Launcher's run); an application already started keeps its own.
	 */
	private static Application phone() {
		ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback((application, stage) -> {
			if (stage == ApplicationStage.PRE_ON_CREATE) {
				shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
				Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
			}
		});
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper for at least ms of app time, then until the app and the server are quiet. */
	public void settle(long ms) throws Exception {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		int quiet = 0;
		int seen = LocalServer.requests().size();
		for (long t = 0; t < ms + 30000 && (t < ms || quiet < 10) && !(stack.isEmpty() && windows().isEmpty()); t += 100) {
			boolean busy = host() | !main.isIdle();
			main.idleFor(Duration.ofMillis(100));
			Thread.sleep(30); // network and image threads run in real time
			int now = LocalServer.requests().size();
			quiet = busy || now != seen ? 0 : quiet + 1;
			seen = now;
		}
		host();
	}

	/** Runs the main looper until done holds (at most 30 s), with or without an activity. */
	public void waitFor(BooleanSupplier done) throws Exception {
		for (int t = 0; t < 30000 && !done.getAsBoolean(); t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20); // network threads run in real time
		}
	}

	/** A server of the test's own on the servers' address (a free port) for answers data.json can't give; its base URL. */
	public static String serve(HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("gl.games.example"), 0), 0);
		server.createContext("/", handler);
		Thread starter = new Thread(server::start); // daemon, like LocalServer's
		starter.setDaemon(true);
		starter.start();
		return "http://gl.games.example:" + server.getAddress().getPort() + "/";
	}

	/** The host's part: starts what the app started, finishes what it finished. */
	public boolean host() throws Exception {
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
			again |= !stack.isEmpty() && load(find(window(), WebView.class));
			for (View w : windows()) {
				again |= load(find(w, WebView.class));
			}
			acted |= again;
		}
		return acted;
	}

	public void start(Intent intent) throws Exception {
		ComponentName name = intent.getComponent();
		ResolveInfo info = name == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
		if (info != null) {
			name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		}
		if (name == null || !name.getPackageName().equals(app.getPackageName())) {
			System.out.println("(started outside the app: " + intent.toUri(0) + ")");
			outside.add(intent);
			return;
		}
		if (!stack.isEmpty() && top().get().getComponentName().equals(name) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
				|| app.getPackageManager().getActivityInfo(name, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
			System.out.println("(new intent to " + name.getShortClassName() + " " + intent.toUri(0) + ")");
			top().newIntent(intent);
			return;
		}
		System.out.println("(start " + name.getShortClassName() + " " + intent.toUri(0) + ")");
		if (resumed != null) {
			resumed.pause().stop();
			resumed = null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name.getClassName());
		resumed = Robolectric.buildActivity(cls, intent).setup();
		stack.add(resumed);
	}

	/** Starts the home screen as on a later launch (no guide, no menu opening by itself). */
	public void startHome() throws Exception {
		AppPrefs.markFirstLaunchDone(app);
		AppPrefs.recordLaunch(app);
		AppPrefs.recordLaunch(app);
		start(new Intent(app, MainActivity.class));
		settle(0);
	}

	/** Opens the side menu with the menu key and taps the row labelled label. */
	public void menuRow(int label) throws Exception {
		key(KeyEvent.KEYCODE_MENU);
		settle(500);
		tap(find(app.getString(label)));
		settle(500);
	}

	/** Puts a package on the device, with a launch activity (pkg.Main). */
	public void install(String pkg, int versionCode) throws Exception {
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		install(pkg, versionCode, launcher);
	}

	/** Puts a package on the device, with an activity (pkg.Main) that takes the filter's intents. */
	public void install(String pkg, int versionCode, IntentFilter filter) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	/** How the JVM connects with the network on (directly), and with it off: through a proxy that no name finds, so nothing answers. */
	private static final ProxySelector ONLINE = ProxySelector.getDefault();
	private static final ProxySelector OFFLINE = new ProxySelector() {
		@Override
		public List<Proxy> select(URI uri) {
			return List.of(new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("no-network.invalid", 1080)));
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
		}
	};

	/**
	 * Connects the active network or leaves it disconnected; while it is off, every connection of the
	 * JVM (the app's requests, the pages the browser loads) fails, as on a phone with no network.
	 */
	public void network(boolean on) {
		ProxySelector.setDefault(on ? ONLINE : OFFLINE);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/**
	 * The browser's part: fetches the page a web view last loaded (once a load), with the headers the
	 * app gave, hands its title to the WebChromeClient and tells the WebViewClient it has finished.
	 */
	private boolean load(WebView web) throws Exception {
		if (web == null || !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("http")) {
			return false;
		}
		ShadowWebView shadow = shadowOf(web);
		String url = shadow.getLastLoadedUrl();
		Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
		Page page = pages.get(web);
		if (page != null && url.equals(page.url()) && headers == page.headers()) {
			return false;
		}
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		if (headers != null) {
			headers.forEach(http::setRequestProperty);
		}
		String html;
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			html = "<title>" + e + "</title>";
		}
		Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(html);
		page = new Page(url, headers, title.find() ? text(title.group(1)) : "", new ArrayList<String[]>());
		for (Matcher a = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL).matcher(html); a.find();) {
			String href = text(a.group(1));
			try {
				href = new URI(url).resolve(href).toString();
			} catch (Exception e) {
				// a link the URI class can't parse is followed as it is written
			}
			page.links().add(new String[] {text(a.group(2)), href});
		}
		pages.put(web, page);
		if (shadow.getWebChromeClient() != null) {
			shadow.getWebChromeClient().onReceivedTitle(web, page.title());
		}
		if (shadow.getWebViewClient() != null) {
			shadow.getWebViewClient().onPageFinished(web, url);
		}
		return true;
	}

	private static String text(String html) {
		return html.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
	}

	/** Follows the link that shows text on the web page on the screen, as the browser would; false when there is none. */
	@SuppressWarnings("deprecation")
	public boolean follow(String text) {
		WebView web = find(window(), WebView.class);
		Page page = pages.get(web);
		for (String[] link : page == null ? List.<String[]>of() : page.links()) {
			if (link[0].equalsIgnoreCase(text)) {
				WebViewClient client = shadowOf(web).getWebViewClient();
				if (client == null || !client.shouldOverrideUrlLoading(web, link[1])) {
					web.loadUrl(link[1]);
				}
				return true;
			}
		}
		return false;
	}

	/** Calls method name of a bridge object (addJavascriptInterface) of the web page on the screen, as its script would. */
	public Object js(String name, String... args) throws Exception {
		WebView web = find(window(), WebView.class, "web page");
		Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
		for (Object bridge : bridges.values()) {
			for (Method m : bridge.getClass().getMethods()) {
				if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == args.length) {
					Object[] values = new Object[args.length];
					for (int i = 0; i < args.length; i++) {
						Class<?> type = m.getParameterTypes()[i];
						values[i] = type == int.class ? Integer.valueOf(args[i]) : type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
					}
					return m.invoke(bridge, values);
				}
			}
		}
		throw new IllegalArgumentException("no bridge of the page has " + name + " with " + args.length + " arguments");
	}

	public ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** The windows the app added through the WindowManager itself (not an activity's or a dialog's), shown over the activity. */
	public List<View> windows() {
		List<View> windows = new ArrayList<View>();
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type > WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
				windows.add(v);
			}
		}
		return windows;
	}

	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public View window() {
		return dialog() != null ? dialog().getWindow().getDecorView() : top().get().getWindow().getDecorView();
	}

	public void print() {
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
		}
		if (stack.isEmpty()) {
			System.out.println("(no activity left)");
		} else {
			System.out.println("== " + top().get().getClass().getSimpleName() + " ==");
			dump(top().get().getWindow().getDecorView(), "", false);
		}
		if (dialog() != null) {
			System.out.println("== dialog ==");
			dump(dialog().getWindow().getDecorView(), "", false);
		}
		for (View w : windows()) {
			System.out.println("== window ==");
			dump(w, "", false);
		}
		if (!stack.isEmpty()) {
			System.out.println("> ");
		}
	}

	/** inTapped: v lies in a view that handles taps and printed no line of its own (a pager's page). */
	private void dump(View v, String indent, boolean inTapped) {
		if (!shown(v)) {
			return;
		}
		Page page = pages.get(v);
		if (page != null) {
			System.out.println(indent + "  (web page " + page.url() + ")");
			System.out.println(indent + "      " + page.title());
			for (String[] link : page.links()) {
				System.out.println(indent + "    * " + link[0]);
			}
			return;
		}
		String id = id(v);
		boolean row = v.getParent() instanceof AdapterView;
		boolean tappable = v.isClickable() || v.isLongClickable() || row || inTapped;
		String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
		if (v instanceof EditText) {
			text = "[" + text + "]";
		}
		if (text.isEmpty() && tappable && v.getContentDescription() != null) {
			text = v.getContentDescription().toString();
		}
		if (row) {
			text = "(row " + (((AdapterView<?>) v.getParent()).getPositionForView(v) + 1) + ") " + text;
		} else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
			text = "(pager, page " + (((ViewPager) v).getCurrentItem() + 1) + " of " + ((ViewPager) v).getAdapter().getCount() + ")";
		}
		boolean printed = !text.isEmpty() || tappable && id != null || row;
		if (printed) {
			System.out.println(indent + (tappable ? "* " : "  ") + (id != null ? "#" + id + " " : "") + text);
			indent += "    ";
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i), indent, !printed && (inTapped || v.hasOnClickListeners()));
			}
		}
	}

	/**
	 * Visible and, once laid out, inside the window (pages beside a pager's current one are not). A web
	 * view has no size here (nothing draws it), so its place is the one its parent gives it.
	 */
	private boolean shown(View v) {
		View box = v instanceof WebView ? parent(v) : v;
		return v.getVisibility() == View.VISIBLE && (v.getRootView().getWidth() == 0 || box.getGlobalVisibleRect(new Rect()));
	}

	public String id(View v) {
		try {
			return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public View find(String what) {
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
		if (text.isEmpty() && (v.isClickable() || v.isLongClickable()) && v.getContentDescription() != null) {
			text = v.getContentDescription().toString().trim();
		}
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

	public <T extends View> T find(View v, Class<T> type, String what) {
		T found = find(v, type);
		if (found == null) {
			throw new IllegalArgumentException("no " + what + " on the screen");
		}
		return found;
	}

	/**
	 * Swipes the list that the view named what is, or lies in, one screen on (or back), as a finger
	 * does: the list's OnScrollListener gets the touch-scroll state, the scroll, then idle. With no
	 * view, or on a pager (or a view with one in it), turns the pager's page.
	 */
	public void swipe(String what, boolean back) {
		View v = what.isEmpty() ? window() : find(what);
		View x = v;
		while (x != null && !(x instanceof AbsListView) && !(x instanceof ViewPager)) {
			x = parent(x);
		}
		if (x instanceof AbsListView) {
			AbsListView list = (AbsListView) x;
			// a finger puts the window in touch mode, where a list keeps no selection to jump back to
			ReflectionHelpers.callInstanceMethod(list.getViewRootImpl(), "ensureTouchMode", ClassParameter.from(boolean.class, true));
			scrollState(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			list.scrollListBy(back ? -list.getHeight() : list.getHeight());
			scrollState(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			return;
		}
		ViewPager pager = x != null ? (ViewPager) x : find(v, ViewPager.class, "pager");
		pager.setCurrentItem(pager.getCurrentItem() + (back ? -1 : 1), false);
	}

	private static void scrollState(AbsListView list, int state) {
		ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange", ClassParameter.from(int.class, state));
	}

	/** A click goes to the nearest view that handles clicks, or to the list the view is a row of. */
	public void tap(View v) {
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
	public void longTap(View v) {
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

	public EditText field() {
		View focus = top().get().getCurrentFocus();
		EditText field = focus instanceof EditText ? (EditText) focus : find(window(), EditText.class, "text field");
		field.requestFocus();
		return field;
	}

	public void key(int code) {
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
