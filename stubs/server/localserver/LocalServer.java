/*
 * Serves the app's HTTP calls on port 80 at whatever address gl.games.example resolves to,
 * answering by path suffix with JSON envelopes, HTML pages or one placeholder PNG, all built from
 * data.json. Query and body parameters are merged into one map, the body winning on a shared key,
 * and each request is logged before it is answered. Favourite ids change through myfavorop.do and
 * installed packages through diffapps.do, and both are read back by the board and app endpoints.
 * This state sits in one map under a system property, requests are handled one at a time under its
 * lock, and a RuntimeException while answering becomes a 500.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the servers the app talks to: the game center API (gl.games.example), the sharesdk
 * config/effect/push/report endpoints (*.sharehub.example), the analytics service's online parameters
 * (oc.umeng.example, for the MobclickAgent stand-in), the web pages (detail, search, help, about,
 * market, 5 stars) and the images. stubs/hosts maps those hosts to 127.0.0.1, where this server listens
 * on port 80. Every answer is computed from data.json next to this file; favourites and installed apps
 * are kept in memory for later reads, and every request is recorded.
 *
 * The mutable state lives in JDK objects held by the system properties, so a copy of this class loaded
 * by another class loader (each Robolectric sandbox has its own) shares the one server of the JVM.
 */
public final class LocalServer {

	/** The address the hosts file gives the servers' names (127.0.0.1 in stubs/hosts). */
	static final String ADDRESS = address();
	/** What a run sets UrlConfig.devBaseUrl to, so preview mode reaches this server too. */
	public static final String DEV_BASE = "http://" + ADDRESS + "/gamecenter/";
	static final String RES = "http://res.games.example/gamecenter/img/";
	private static final String KEY = "localserver.state";

	private static JsonObject data;
	private static byte[] png;

	private LocalServer() {
	}

	private static String address() {
		try {
			return InetAddress.getByName("gl.games.example").getHostAddress();
		} catch (IOException e) {
			return "127.0.0.1";
		}
	}

	/** Binds ADDRESS:80 once per JVM (daemon threads); later calls do nothing. */
	public static void start() throws IOException {
		Map<String, Object> s = state();
		synchronized (s) {
			if (s.containsKey("server")) {
				return;
			}
			reset();
			final HttpServer server = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 50);
			server.createContext("/", LocalServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "localserver");
				t.setDaemon(true);
				return t;
			}));
			// the dispatcher thread takes its daemon flag from the thread that starts it
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			s.put("server", server);
		}
	}

	/** Reloads data.json: favourites and installed apps as the file gives them, no requests recorded. */
	public static void reset() throws IOException {
		load();
		Map<String, Object> s = state();
		synchronized (s) {
			favourites().clear();
			for (JsonElement e : data.getAsJsonArray("favourites")) {
				favourites().add(e.getAsInt());
			}
			installed().clear();
			for (JsonElement e : data.getAsJsonArray("installed")) {
				JsonObject app = e.getAsJsonObject();
				installed().put(app.get("pkg").getAsString(), new String[] {app.get("vc").getAsString(), app.get("vn").getAsString()});
			}
			list("requests").clear();
		}
	}

	/** Requests received so far, one "METHOD path?query body" line each (query and body URL-decoded). */
	public static List<String> requests() {
		Map<String, Object> s = state();
		synchronized (s) {
			return new ArrayList<String>(list("requests"));
		}
	}

	public static void clear() {
		Map<String, Object> s = state();
		synchronized (s) {
			list("requests").clear();
		}
	}

	/** The version code the server holds for an installed package. */
	public static int versionCode(String pkg) {
		Map<String, Object> s = state();
		synchronized (s) {
			return Integer.parseInt(installed().get(pkg)[0]);
		}
	}

	/** The favourites board (bid 25) as the server holds it, newest first. */
	public static List<Integer> favouriteIds() {
		Map<String, Object> s = state();
		synchronized (s) {
			return new ArrayList<Integer>(favourites());
		}
	}

	/** Packages the server holds as installed on the device. */
	public static List<String> installedPackages() {
		Map<String, Object> s = state();
		synchronized (s) {
			return new ArrayList<String>(installed().keySet());
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> state() {
		Properties p = System.getProperties();
		synchronized (p) {
			Object s = p.get(KEY);
			if (s == null) {
				s = new HashMap<String, Object>();
				p.put(KEY, s);
			}
			return (Map<String, Object>) s;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> list(String name) {
		return (List<T>) state().computeIfAbsent(name, k -> new ArrayList<Object>());
	}

	private static List<Integer> favourites() {
		return list("favourites");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String[]> installed() {
		return (Map<String, String[]>) state().computeIfAbsent("installed", k -> new LinkedHashMap<String, String[]>());
	}

	private static synchronized void load() throws IOException {
		try (InputStream in = LocalServer.class.getResourceAsStream("data.json");
				InputStream img = LocalServer.class.getResourceAsStream("placeholder.png")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			png = img.readAllBytes();
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		// a connection for each request, as the host's network switch (Host.network) stops new ones only
		ex.getResponseHeaders().set("Connection", "close");
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> params = new HashMap<String, String>();
			parse(query, params);
			parse(body, params);
			Map<String, Object> s = state();
			synchronized (s) {
				list("requests").add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + decode(query))
						+ (body.isEmpty() ? "" : " " + decode(body)));
				answer(ex, path, params);
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void answer(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		Matcher detail = Pattern.compile(".*/glview/v2/detail/(gid|pkg)/(.+)\\.do").matcher(path);
		if (path.endsWith("/gl/v1/board.do")) {
			result(ex, p.containsKey("boardid") ? boardApps(Integer.parseInt(p.get("boardid")))
					: boardList(Integer.parseInt(p.get("boardtype"))));
		} else if (path.endsWith("/gl/v1/appsummary.do")) {
			result(ex, summaries(JsonParser.parseString(p.get("ids")).getAsJsonArray(), p.get("ext")));
		} else if (path.endsWith("/gl/v1/search.do")) {
			JsonObject r = new JsonObject();
			r.add("matches", matches(p.get("q")));
			result(ex, r);
		} else if (path.endsWith("/gl/v1/myfavorop.do")) {
			for (JsonElement id : JsonParser.parseString(p.get("ids")).getAsJsonArray()) {
				Integer gid = id.getAsInt();
				if (!"0".equals(p.get("op"))) {
					favourites().remove(gid);
				} else if (!favourites().contains(gid)) {
					favourites().add(0, gid);
				}
			}
			result(ex, new JsonObject());
		} else if (path.endsWith("/glmanage/v1/getapps.do")) {
			JsonArray apps = new JsonArray();
			for (Map.Entry<String, String[]> e : installed().entrySet()) {
				JsonObject app = new JsonObject();
				app.addProperty("apppkg", e.getKey());
				app.addProperty("apptype", appType(e.getKey()));
				app.addProperty("vc", Integer.parseInt(e.getValue()[0]));
				app.addProperty("vn", e.getValue()[1]);
				app.addProperty("isExists", true);
				JsonObject game = game(e.getKey());
				if (game != null) {
					app.add("gid", game.get("gid"));
				}
				apps.add(app);
			}
			JsonObject r = new JsonObject();
			r.add("apps", apps);
			result(ex, r);
		} else if (path.endsWith("/glmanage/v1/gettypes.do")) {
			JsonObject r = new JsonObject();
			for (JsonElement pkg : JsonParser.parseString(p.get("pkgs")).getAsJsonArray()) {
				r.addProperty(pkg.getAsString(), appType(pkg.getAsString()));
			}
			result(ex, r);
		} else if (path.endsWith("/glmanage/v1/diffapps.do")) {
			JsonObject r = new JsonObject();
			for (JsonElement e : JsonParser.parseString(p.get("appdiffs")).getAsJsonArray()) {
				JsonObject app = e.getAsJsonObject();
				if (!app.has("pkg")) {
					continue;
				}
				String pkg = app.get("pkg").getAsString();
				if (app.get("type").getAsInt() == 0) {
					installed().put(pkg, new String[] {text(app, "vc", "1"), text(app, "vn", "1.0")});
				} else {
					installed().remove(pkg);
				}
				r.addProperty(pkg, appType(pkg));
			}
			result(ex, r);
		} else if (path.endsWith("/appinfo/getconfig.do")) {
			JsonObject r = new JsonObject();
			r.add("result", data.get("config"));
			json(ex, r);
		} else if (path.endsWith("/online_config")) {
			json(ex, data.getAsJsonObject("online"));
		} else if (path.endsWith("/commonapi/sendeffect.do")) {
			json(ex, envelope(null));
		} else if (path.endsWith("/commonapi/getpush.do") || path.endsWith("/commonapi/getreportaction.do")) {
			JsonObject r = envelope(null);
			r.add("result", new JsonArray());
			json(ex, r);
		} else if (detail.matches()) {
			JsonObject game = "gid".equals(detail.group(1)) ? game(Integer.parseInt(detail.group(2))) : game(detail.group(2));
			if (game == null) {
				html(ex, 404, "Not found", "<p>No such game.</p>");
			} else {
				int gid = game.get("gid").getAsInt();
				html(ex, 200, game.get("name").getAsString(), "<img src=\"" + RES + "icon/" + gid + ".png\">"
						+ "<p>" + esc(game.get("dp").getAsString()) + ", " + game.get("sizetx").getAsString() + ", "
						+ game.get("rv").getAsString() + "/10 (" + game.get("rc").getAsString() + ")</p>"
						+ "<p>" + esc(game.get("text").getAsString()) + "</p>"
						+ "<a href=\"games://picview?baseurl=" + RES + "shot/" + gid + "_1.jpg," + RES + "shot/" + gid
						+ "_2.jpg&amp;index=0\">Screenshots</a>"
						+ " <a href=\"market://details?id=" + game.get("pn").getAsString() + "\">Download</a>");
			}
		} else if (path.endsWith("/glview/v1/search.do")) {
			StringBuilder links = new StringBuilder();
			for (JsonElement gid : matches(p.containsKey("q") ? p.get("q") : "")) {
				links.append("<li><a href=\"games://details?gid=").append(gid).append("\">")
						.append(esc(game(gid.getAsInt()).get("name").getAsString())).append("</a></li>");
			}
			page(ex, "search", "<ul>" + links + "</ul>");
		} else if (path.endsWith("/glview/v1/help.html") || path.endsWith("/glview/v1/about.html")
				|| path.endsWith("/glview/v1/market.do")) {
			page(ex, path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')), "");
		} else if (path.endsWith("/webview/5stars.do")) {
			page(ex, "5stars", "<a href=\"market://details?id=" + esc(p.get("pkg")) + "\">5 stars</a>");
		} else if (path.endsWith(".js")) {
			send(ex, 200, "application/javascript", "/* entry script of the local server */".getBytes(StandardCharsets.UTF_8));
		} else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
			ex.getResponseHeaders().set("ETag", "\"placeholder\"");
			if ("\"placeholder\"".equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
				ex.sendResponseHeaders(304, -1);
			} else {
				send(ex, 200, "image/png", png);
			}
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static JsonObject boardList(int type) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("boards")) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("type").getAsInt() != type) {
				continue;
			}
			JsonObject board = new JsonObject();
			for (String key : new String[] {"bid", "type", "name", "seq", "actionType", "actionData"}) {
				if (b.has(key)) {
					board.add(key, b.get(key));
				}
			}
			board.addProperty("thumb", RES + "board/" + b.get("bid").getAsInt() + ".jpg");
			board.addProperty("appcount", apps(b).size());
			list.add(board);
		}
		JsonObject r = new JsonObject();
		r.add("boardlist", list);
		return r;
	}

	private static JsonObject boardApps(int bid) {
		JsonObject r = new JsonObject();
		r.addProperty("bid", bid);
		r.add("applist", new JsonArray());
		for (JsonElement e : data.getAsJsonArray("boards")) {
			if (e.getAsJsonObject().get("bid").getAsInt() == bid) {
				r.add("applist", apps(e.getAsJsonObject()));
			}
		}
		return r;
	}

	/** A board's game ids: its list in the data, or the favourites, or the games installed. */
	private static JsonArray apps(JsonObject board) {
		JsonArray ids = new JsonArray();
		if (board.has("favourites")) {
			for (Integer gid : favourites()) {
				ids.add(gid);
			}
		} else if (board.has("installed")) {
			for (String pkg : installed().keySet()) {
				JsonObject game = game(pkg);
				if (game != null) {
					ids.add(game.get("gid"));
				}
			}
		} else if (board.has("apps")) {
			ids.addAll(board.getAsJsonArray("apps"));
		}
		return ids;
	}

	private static JsonObject summaries(JsonArray ids, String ext) {
		JsonArray summaries = new JsonArray();
		JsonArray uses = new JsonArray();
		for (JsonElement id : ids) {
			JsonObject game = game(id.getAsInt());
			if (game == null) {
				continue;
			}
			JsonObject summary = game.deepCopy();
			summary.remove("text");
			summary.remove("timeCount");
			summary.remove("launchCount");
			summary.addProperty("iu", RES + "icon/" + id.getAsInt() + ".png");
			summary.addProperty("ish", false);
			summary.addProperty("igm", true);
			summary.addProperty("ol", true);
			summaries.add(summary);
			JsonObject use = new JsonObject();
			use.add("gid", game.get("gid"));
			use.add("timeCount", game.get("timeCount"));
			use.add("launchCount", game.get("launchCount"));
			uses.add(use);
		}
		JsonObject r = new JsonObject();
		r.add("summaries", summaries);
		if ("use".equals(ext)) {
			r.add("uses", uses);
		}
		return r;
	}

	private static JsonArray matches(String q) {
		JsonArray ids = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("games")) {
			if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(q.toLowerCase())) {
				ids.add(e.getAsJsonObject().get("gid"));
			}
		}
		return ids;
	}

	private static JsonObject game(int gid) {
		for (JsonElement e : data.getAsJsonArray("games")) {
			if (e.getAsJsonObject().get("gid").getAsInt() == gid) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject game(String pkg) {
		for (JsonElement e : data.getAsJsonArray("games")) {
			if (e.getAsJsonObject().get("pn").getAsString().equals(pkg)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 2 for the package of a game in the data, 1 for any other app. */
	private static int appType(String pkg) {
		return game(pkg) != null ? 2 : 1;
	}

	private static String text(JsonObject o, String key, String def) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
	}

	private static JsonObject envelope(JsonObject result) {
		JsonObject status = new JsonObject();
		status.addProperty("code", 0);
		status.addProperty("msg", "ok");
		JsonObject r = new JsonObject();
		r.add("status", status);
		if (result != null) {
			r.add("result", result);
		}
		return r;
	}

	private static void result(HttpExchange ex, JsonObject result) throws IOException {
		json(ex, envelope(result));
	}

	private static void json(HttpExchange ex, JsonObject o) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void page(HttpExchange ex, String name, String extra) throws IOException {
		JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
		html(ex, 200, page.get("title").getAsString(), "<p>" + esc(page.get("text").getAsString()) + "</p>" + extra);
	}

	private static void html(HttpExchange ex, int code, String title, String body) throws IOException {
		send(ex, code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
				+ "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
