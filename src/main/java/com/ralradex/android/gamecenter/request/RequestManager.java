/*
 * Singleton that turns game-center operations into HTTP calls through HttpRequestManager and keeps
 * their results in a shared GameDataManager cache. Most request methods first serve cached data to
 * the caller, then add the session token as uid and send the request. Callbacks are layered:
 * createCallbacks wraps the caller's set in forwarders, a data set built on it gets a
 * response-specific handler, and wrapCallbacks puts a failure filter in the after slot. A cached
 * flag passed to the handlers stops them from notifying the caller twice.
 */
package com.ralradex.android.gamecenter.request;

import android.content.Context;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.model.GameList;
import com.ralradex.android.gamecenter.model.Session;
import com.ralradex.android.gamecenter.net.HttpRequestManager;
import com.ralradex.android.gamecenter.net.RequestTask;
import com.ralradex.android.gamecenter.home.FavorFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

import net.ralradex.sharesdk.http.RequestParams;
import net.ralradex.sharesdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统一将请求逻辑封装，屏蔽底层网络
 */
public class RequestManager {

	/**
	 * The instance is created at class load, so the session and cache exist before the first
	 * getInstance call.
	 */
	private static RequestManager instance = new RequestManager();

	/**
	 * Handlers reach the cache through their manager field, both to store parsed responses and to
	 * read results back.
	 */
	GameDataManager cache; //数据缓存
	
	private Session session; // 用户会话
	
	/**
	 * Ordered by OrderComparator, so tasks with fewer retries come first. Its initial capacity is
	 * 100.
	 */
	private PriorityQueue sortQueue;

	private RequestManager() {
		// The cache is built only when a session exists, because initCache reads the session
		// token.
		session = Session.create();//单例
		if (session != null) {
			initCache(session); //初始化缓存
		}
		sortQueue = new PriorityQueue(100, new OrderComparator(this));
	}

	public static RequestManager getInstance() {
		return instance;
	}

	/**
	 * Builds the outer set that handlers report to. Its before, main and after slots forward to
	 * sourceCallbacks through StartForwarder, ResponseForwarder and FailureForwarder, and each
	 * forwarder skips a null sourceCallbacks.
	 */
	private CallbackSet createCallbacks(final CallbackSet sourceCallbacks) {
		CallbackSet outer = new CallbackSet();
		outer.beforeCallback = new StartForwarder(this, sourceCallbacks);
		outer.mainCallback = new ResponseForwarder(this, sourceCallbacks);
		outer.afterCallback = new FailureForwarder(this, sourceCallbacks);
		return outer;
	}

	/**
	 * Builds a new set from callbacks and replaces its after slot with AppResultFailureHandler.
	 * That handler drops status -2 and passes other failures back to callbacks.
	 */
	private CallbackSet wrapCallbacks(final CallbackSet callbacks) {
		CallbackSet wrapper = new CallbackSet(callbacks);
		wrapper.afterCallback = new AppResultFailureHandler(this, callbacks);
		return wrapper;
	}

	public GameItem getAppItem(int gameid) {
		return cache.getApp(gameid, false);
	}

	/**
	 * Wraps one id in a list so single and bulk favorite changes share the local cache update in
	 * updateFavorites.
	 */
	public RequestTask setFavorite(int gameid, final int op, final CallbackSet sourceCallbacks) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(gameid);
		return updateFavorites(ids, op, sourceCallbacks);
	}

	/**
	 * 获取各个板块游戏列表
	 */
	public RequestTask loadBoard(final int boardType, final CallbackSet sourceCallbacks) {
		if (boardType == 0) {
			Logger.d("banner boardlist");
		}
		boolean cached = false;
		// Stored boards go to the caller straight away with a null task, and the request is still
		// sent. For example, three stored boards give notifyMain(null, list) and set cached to
		// true, so the response only refreshes the cache.
		ArrayList<GameCategory> data = cache.getBoardsOfType(boardType);
		if (data != null && data.size() > 0 && sourceCallbacks != null) {
			sourceCallbacks.notifyMain(null, data);
			cached = true;
		}
		RequestParams params = new RequestParams();
		params.put("uid", this.session.getToken());
		params.put("boardtype", String.valueOf(boardType));
		CallbackSet outer = createCallbacks(sourceCallbacks);
		// BoardListHandler becomes the main handler and BoardListFallbackHandler the after
		// handler, both reporting through outer. wrapCallbacks then adds the failure filter before
		// the GET is sent.
		CallbackSet dataCallbacks = new CallbackSet(outer);
		dataCallbacks.mainCallback = new BoardListHandler(this, boardType, cached, outer);
		dataCallbacks.afterCallback = new BoardListFallbackHandler(this, cached, outer);
		return HttpRequestManager.getInstance().get("gl/v1/board.do", params, wrapCallbacks(dataCallbacks));
	}

	/**
	 * 根据板块id获取板块信息，并获取板块中包含的游戏列表
	 */
	public RequestTask loadBoardSummary(final int boardId, final CallbackSet sourceCallbacks, boolean useCache) {
		if (boardId == 14) {
			Logger.d("get umaylike");
		}
		GameCategory cached = cache.getBoard(boardId, false);
		boolean hasCache = false;
		// It counts as a cache hit only when useCache is true, a caller is present and the board's
		// list holds at least one game. An empty list means a normal load with notification.
		if (cached != null && useCache && sourceCallbacks != null && cached.getList() != null && cached.getList().games.size() > 0) {
			sourceCallbacks.notifyMain(null, cached);
			hasCache = true;
		}

		RequestParams params = new RequestParams();
		params.put("boardid", String.valueOf(boardId));
		params.put("uid", this.session.getToken());
		CallbackSet outer = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outer);
		// After a cache hit, hasCache makes a response only update the cache and keeps a failure
		// unreported.
		dataCallbacks.mainCallback = new BoardInfoHandler(this, hasCache, boardId, outer);
		dataCallbacks.afterCallback = new BoardInfoFallbackHandler(this, hasCache, outer);
		return HttpRequestManager.getInstance().get("gl/v1/board.do", params, wrapCallbacks(dataCallbacks));
	}

	/**
	 * 已安装游戏
	 */
	public RequestTask loadInstalledApps(final CallbackSet sourceCallbacks) {
		RequestParams params = new RequestParams();
		params.put("uid", this.session.getToken());
		CallbackSet outer = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outer);
		dataCallbacks.mainCallback = new InstalledAppsHandler(this, outer);
		return HttpRequestManager.getInstance().get("glmanage/v1/getapps.do", params, wrapCallbacks(dataCallbacks));
	}

	/**
	 * 搜索
	 */
	public RequestTask searchApps(final String query, final CallbackSet sourceCallbacks) {
		RequestParams params = new RequestParams();
		// Only the query is sent; no uid parameter is added here.
		params.put("q", query);
		CallbackSet outer = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outer);
		dataCallbacks.mainCallback = new SearchResultHandler(this, outer);
		return HttpRequestManager.getInstance().get("gl/v1/search.do", params, wrapCallbacks(dataCallbacks));
	}

	/**
	 * 增加或移除收藏 (op 为 0 时增加)
	 */
	public RequestTask updateFavorites(final ArrayList<Integer> appIds, final int op, final CallbackSet sourceCallbacks) {
		try {
			// The flag is set first, so it is raised even if the cache update below throws.
			FavorFragment.needsRefresh = true;
			// Favorites live in the first category of board type 4. A null or empty board list
			// throws here, the catch below absorbs it, and the server request is still sent.
			GameCategory cached = (GameCategory) cache.getBoardsOfType(4).get(0);
			if (cached != null) {
				GameList favorList = cached.getList();
				if (favorList == null) {
					favorList = new GameList();
				}
				// With op 0, each id is put at the front and ids already present are skipped. Any
				// other op removes the id. Because appId is an Integer, remove() deletes by
				// value, not by index.
				for (Integer appId : appIds) {
					if (op == 0) {
						if (!favorList.games.contains(appId))
							favorList.games.add(0, appId); // 插在最前面
					} else if (favorList.games.contains(appId))
						favorList.games.remove(appId);
				}
				cached.setList(favorList);
			}
			cache.saveBoard(cached);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The request always carries the given ids and op. For example, ids 12 and 40 with op 1
		// send ids "[12,40]" and op "1".
		JSONArray idArray = new JSONArray();
		if (appIds != null) {
			for (Integer appId : appIds)
				idArray.put(appId);
		}

		RequestParams params = new RequestParams();
		params.put("ids", idArray.toString());
		params.put("uid", this.session.getToken());
		params.put("op", String.valueOf(op));
		CallbackSet outerCallbacks = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outerCallbacks);
		dataCallbacks.mainCallback = new ForwardHandler(this, outerCallbacks);
		return HttpRequestManager.getInstance().post("gl/v1/myfavorop.do", params, wrapCallbacks(dataCallbacks));
	}

	/** 获取应用类型 */
	public RequestTask loadAppTypes(List apps, CallbackSet sourceCallbacks) {
		// A null list sends nothing and returns null, so callers must allow a null task.
		if (apps == null) {
			return null;
		}
		JSONArray pkgArray = new JSONArray();
		try {
			// Apps without info are skipped. A non-GameItem entry throws and is caught, the
			// remaining apps are left out, and the partial array is still sent.
			for (Object row : apps) {
				GameDetail data = ((GameItem) row).getInfo();
				if (data != null)
					pkgArray.put(data.packageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("pkgs", pkgArray.toString());
		params.put("uid", this.session.getToken());
		final CallbackSet outerCallbacks = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outerCallbacks);
		dataCallbacks.mainCallback = new AppTypesHandler(this, outerCallbacks);
		return HttpRequestManager.getInstance().post("glmanage/v1/gettypes.do", params, wrapCallbacks(dataCallbacks));
	}

	/**
	 * 获取游戏详情信息
	 */
	public RequestTask loadAppSummary(final List gameIds, String type, final CallbackSet sourceCallbacks, 
			boolean isMyGameTag) {
		JSONArray idArray = new JSONArray();
		final List appList;
		boolean cached = false;
		// The cache is consulted only for my-games lookups.
		if (gameIds != null && isMyGameTag) {
			appList = this.cache.resolveApps(gameIds);
			// A hit needs at least as many resolved apps as requested ids. For example, ids 5 and
			// 9 resolving to two apps notify the caller and skip the request, while one resolved
			// app means the request is sent.
			if (appList != null && appList.size() >= gameIds.size()) {
				if (sourceCallbacks != null)
					sourceCallbacks.notifyMain(null, appList);
				cached = true;
			}
		}
		if (gameIds != null) {
			for (Integer id : (List<Integer>) gameIds) {
				idArray.put(id);
			}
		}

		RequestParams params = new RequestParams();
		params.put("uid", this.session.getToken());
		params.put("ids", idArray.toString());

		Logger.d(String.format("gamesize = %d,ids =%s", gameIds == null ? 0 : gameIds.size(), idArray.toString()));
		if (type != null) {
			params.put("ext", type);
		}
		CallbackSet outer = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outer);
		dataCallbacks.mainCallback = new AppSummaryHandler(this, type, cached, gameIds, outer);
		dataCallbacks.afterCallback = new SummaryFallbackHandler(this, cached, outer);
		// After a cache hit no request is made, and null is returned instead of a task.
		return !cached ? HttpRequestManager.getInstance().get("gl/v1/appsummary.do", params, wrapCallbacks(dataCallbacks)) : null;
	}

	/** 提交新旧两组应用的差异 */
	public RequestTask loadAppDiffs(final List oldapps, final List currapps, final CallbackSet sourceCallbacks) {
		JSONArray pkgArray = new JSONArray();
		try {
			if (oldapps != null) {
				// Each entry becomes an object with pkg, type, apptype, vc and vn. Old apps are
				// marked type 0 and current apps type 1, so one old and two current apps give
				// three objects typed 0, 1 and 1.
				for (Object row : oldapps) {
					GameItem item = (GameItem) row;
					GameDetail data = item.getInfo();
					JSONObject datePack = new JSONObject();
					// An app without info still adds an empty object, which keeps one entry per
					// list item.
					if (data != null) {
						datePack.put("pkg", data.packageName);
						datePack.put("type", 0);
						datePack.put("apptype", item.score);
						datePack.put("vc", data.flags);
						datePack.put("vn", data.summary);
					}
					pkgArray.put(datePack);
				}
			}
			if (currapps != null) {
				for (Object row : currapps) {
					GameItem item = (GameItem) row;
					GameDetail data = item.getInfo();
					JSONObject datePack = new JSONObject();
					if (data != null) {
						datePack.put("pkg", data.packageName);
						datePack.put("type", 1);
						datePack.put("apptype", item.score);
						datePack.put("vc", data.flags);
						datePack.put("vn", data.summary);
					}
					pkgArray.put(datePack);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("appdiffs", pkgArray.toString());
		params.put("uid", this.session.getToken());
		CallbackSet outerCallbacks = createCallbacks(sourceCallbacks);
		CallbackSet dataCallbacks = new CallbackSet(outerCallbacks);
		dataCallbacks.mainCallback = new AppDiffHandler(this, outerCallbacks);
		return HttpRequestManager.getInstance().post("glmanage/v1/diffapps.do", params, wrapCallbacks(dataCallbacks));
	}

	/** 从本地缓存中获取app列表 */
	public List getApps(final int appType, boolean remainNonexist) {
		return this.cache.getApps(appType, remainNonexist);
	}

	/** 初始化本地缓存 */
	public void initCache(final Session session) {
		Context context = GCApplication.getContext();
		// Each call replaces the cache object with a new one keyed by this session's token.
		this.cache = new GameDataManager(context, session.getToken());
	}

	public void cacheApps(final List datalist) {
		this.cache.updateApps(datalist);
	}

	public boolean isInstalled(final String packageName) {
		// Looks the package up in the stored apps of type 2.
		return InstalledAppManager.findByPackage(getApps(2, true), packageName) != null;
	}

	public GameCategory getBoard(final int boardType) {
		return getBoardCached(boardType, true);
	}

	public GameCategory getBoardCached(final int boardType, boolean useCache) {
		return this.cache.getBoard(boardType, useCache);
	}

	public boolean isFavorite(int appId) {
		// Favorites are read from board 25 with useCache false. appId is boxed, so contains
		// compares by value.
		GameCategory cached = this.cache.getBoard(25, false);
		if (cached != null && cached.getList() != null) {
			return cached.getList().games.contains(appId);
		}
		return false;
	}
}
