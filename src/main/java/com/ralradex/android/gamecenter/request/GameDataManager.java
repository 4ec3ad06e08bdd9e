/*
 * Turns JSON responses about boards and games into GameCategory and GameItem objects, writes them
 * to a GameCenterDatabase and reads them back. Two bounded in-memory lists (30 boards, 200 apps)
 * can be checked before the database. Each parse method that persists saves only after its whole
 * loop succeeds, so a JSONException on any entry is printed and nothing from that response is
 * saved. parseSummaries builds items from summaries and then updates them from uses and recs
 * before saveApps. resolveApps reloads stored games and sets their installed and visible flags
 * through InstalledAppManager.
 */
package com.ralradex.android.gamecenter.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameInfo;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.model.GameList;
import net.ralradex.sharesdk.util.Logger;

public class GameDataManager {
	private String cacheName;
	private Context context;
	/**
	 * Holds boards returned by loadBoard, at most 30 (enforced by cacheBoard); hits are swapped to
	 * index 0.
	 */
	private ArrayList boardCache;
	/**
	 * Holds apps returned by loadGame, at most 200 (enforced by cacheApp).
	 */
	private ArrayList appCache;
	private GameCenterDatabase cache;

	public GameDataManager(Context context, String cacheName) {
		this.cacheName = cacheName;
		this.context = context;
		this.cache = new GameCenterDatabase(context, cacheName);
		this.boardCache = new ArrayList(30);
		this.appCache = new ArrayList(200);
	}

	/**
	 * Skips an app already present by equals. At 200 entries the last element is removed before
	 * the append, so the size never exceeds 200: with 200 entries, index 199 goes and the new item
	 * takes the end slot.
	 */
	private void cacheApp(GameItem paramGameItem) {
		if (this.appCache.contains(paramGameItem))
			return;
		if (this.appCache.size() >= 200)
			this.appCache.remove(-1 + this.appCache.size());
		this.appCache.add(paramGameItem);
	}

	/**
	 * Same policy as cacheApp with a cap of 30.
	 */
	private void cacheBoard(GameCategory paramGameCategory) {
		if (this.boardCache.contains(paramGameCategory))
			return;
		if (this.boardCache.size() >= 30)
			this.boardCache.remove(-1 + this.boardCache.size());
		this.boardCache.add(paramGameCategory);
	}

	// A found board is moved to the front of the cache.
	private GameCategory findCachedBoard(int boardId) {
		GameCategory localGameCategory;
		for (int i = 0; i < this.boardCache.size(); i++) {
			localGameCategory = (GameCategory) this.boardCache.get(i);
			if (boardId == localGameCategory.getId()) {
				// This is a swap, not a shift: for [A, B, C], a hit on C gives [C, B, A], so the
				// old front item takes the hit's former slot.
				Collections.swap(this.boardCache, 0, i);
				return localGameCategory;
			}
		}
		return null;
	}

	// A found app is moved to the front of the cache; without a match null is returned.
	private GameItem findCachedApp(int gid) {
		GameItem localGameItem = null;
		for (int i = 0;; i++) {
			if (i >= this.appCache.size())
				return null;
			localGameItem = (GameItem) this.appCache.get(i);
			if (gid == localGameItem.getGid()) {
				Collections.swap(this.appCache, 0, i);
				return localGameItem;
			}
		}
	}

	/**
	 * Memory first, then the database, through getBoard.
	 */
	public GameCategory getBoardCached(int boardId) {
		return getBoard(boardId, true);
	}

	/**
	 * The memory list is searched only when useCache is true. On a miss, or when it is false, the
	 * board is loaded from the database and offered to cacheBoard, whose equals check stops a
	 * board already listed from being added twice. useCache must be non-null, since it is unboxed.
	 */
	public GameCategory getBoard(int boardId, Boolean useCache) {
		GameCategory localGameCategory = null;
		if (useCache.booleanValue())
			localGameCategory = findCachedBoard(boardId);
		if (localGameCategory == null) {
			localGameCategory = this.cache.loadBoard(boardId);
			cacheBoard(localGameCategory);
		}
		return localGameCategory;
	}

	public List getApps(int appType, boolean remainNonexist) {
		return this.cache.loadInstalledGames(appType, remainNonexist);
	}

	public void saveBoard(GameCategory paramGameCategory) {
		this.cache.saveBoard(paramGameCategory);
	}

	/**
	 * Only the first board's info.state is passed to hideBoardsOfType, so the list is expected to
	 * hold boards of one type. For example, a first board with state 3 hides type 3 and then all
	 * entries are saved with the flag true. A null or empty list does nothing, and any exception
	 * is printed, not thrown.
	 */
	public void saveBoards(List paramList) {
		if ((paramList != null) && (paramList.size() > 0))
			try {
				int i = ((GameCategory) paramList.get(0)).getInfo().state;
				this.cache.hideBoardsOfType(i);
				this.cache.saveBoards(paramList, true);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}

	/**
	 * An object without boardlist saves nothing.
	 */
	public void parseBoardList(JSONObject paramJSONObject) {
		if (paramJSONObject == null)
			return;
		ArrayList localArrayList = new ArrayList();
		try {
			if (paramJSONObject.has("boardlist")) {
				JSONArray boards = paramJSONObject
						.getJSONArray("boardlist");
				if (boards == null)
					return;
				for (int i = 0; i < boards.length(); i++) {
					JSONObject localJSONObject = boards
							.getJSONObject(i);
					GameInfo localGameInfo = new GameInfo();
					// Keys map onto GameInfo fields with other names: type to state, thumb to url,
					// appcount to time, actionType to version, actionData to icon, and seq to
					// count.
					if (localJSONObject.has("type"))
						localGameInfo.state = localJSONObject.getInt("type");
					if (localJSONObject.has("name"))
						localGameInfo.name = localJSONObject.getString("name");
					if (localJSONObject.has("thumb"))
						localGameInfo.url = localJSONObject
								.getString("thumb");
					if (localJSONObject.has("appcount"))
						localGameInfo.time = localJSONObject.getInt("appcount");
					if (localJSONObject.has("actionType"))
						localGameInfo.version = localJSONObject
								.getInt("actionType");
					if (localJSONObject.has("actionData"))
						localGameInfo.icon = localJSONObject
								.getString("actionData");
					if (localJSONObject.has("seq"))
						localGameInfo.count = localJSONObject.getInt("seq");
					if (localGameInfo.state == 0)
						Logger.d("banner boards");
					if (localJSONObject.has("banner")) {
						localGameInfo.tags = new ArrayList();
						JSONArray banners = localJSONObject
								.getJSONArray("banner");
						for (int j = 0; j < banners.length(); j++)
							localGameInfo.tags.add(banners.getString(j));
					}
					GameCategory localGameCategory = new GameCategory();
					localGameCategory.setInfo(localGameInfo);
					// Entries lacking bid are parsed but never added, so the first entry that has
					// a bid decides the type passed to hideBoardsOfType.
					if (localJSONObject.has("bid")) {
						localGameCategory
								.setId(localJSONObject.getInt("bid"));
						localArrayList.add(localGameCategory);
					}
				}
				saveBoards(localArrayList);
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	/**
	 * With useCache true, only the memory list is searched, and a miss returns null without
	 * reading the database. With false, the database is always read and the result is offered to
	 * cacheApp. useCache must be non-null.
	 */
	public GameItem getApp(int gid, Boolean useCache) {
		GameItem localGameItem;
		if (useCache.booleanValue())
			localGameItem = findCachedApp(gid);
		else {
			localGameItem = this.cache.loadGame(gid);
			cacheApp(localGameItem);
		}
		return localGameItem;
	}

	public ArrayList getBoardsOfType(int boardType) {
		return this.cache.loadBoardsByType(boardType);
	}

	public void saveApps(List paramList) {
		this.cache.saveGames(paramList);
	}

	/**
	 * Needs both applist and bid. The board's list is replaced by the array's integer ids in array
	 * order, and the board is saved. For example, {"bid":5,"applist":[12,7]} gives board 5 the
	 * games [12, 7]. getBoardCached may return the instance held in boardCache, so setList also
	 * changes that cached object before the save.
	 */
	public void parseBoardApps(JSONObject paramJSONObject) {
		try {
			if ((paramJSONObject != null)
					&& (paramJSONObject.has("applist"))
					&& (paramJSONObject.has("bid"))) {
				JSONArray localJSONArray = paramJSONObject
						.getJSONArray("applist");
				int i = paramJSONObject.getInt("bid");
				if (localJSONArray != null) {
					GameCategory localGameCategory = getBoardCached(i);
					GameList localGameList = new GameList();
					localGameList.games = new ArrayList();
					int j = localJSONArray.length();
					for (int k = 0;; k++) {
						if (k >= j) {
							localGameCategory.setList(localGameList);
							saveBoard(localGameCategory);
							break;
						}
						Integer localInteger = Integer.valueOf(localJSONArray
								.getInt(k));
						localGameList.games.add(localInteger);
					}
				}
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	/**
	 * Writes through saveInstalledGames, whereas saveApps uses saveGames; parseApps feeds this
	 * one.
	 */
	public void updateApps(List paramList) {
		this.cache.saveInstalledGames(paramList);
	}

	/**
	 * A null argument returns at once, with nothing saved.
	 */
	public void parseSummaries(JSONObject paramJSONObject) {
		if (paramJSONObject == null)
			return;
		ArrayList localArrayList = new ArrayList();
		try {
			if (paramJSONObject.has("summaries")) {
				JSONArray summaries = paramJSONObject
						.getJSONArray("summaries");
				if (summaries != null)
					for (int i = 0;; i++) {
						if (i >= summaries.length())
							break;
						GameItem summaryItem = new GameItem();
						JSONObject localJSONObject = summaries
								.getJSONObject(i);
						GameDetail localGameDetail = new GameDetail();
						// Short keys fill differently named GameDetail fields: for example, lr
						// sets downloads, rc sets rating, rv is narrowed to float for ratingScore,
						// and price sets versionName.
						if (localJSONObject.has("pn"))
							localGameDetail.packageName = localJSONObject
									.getString("pn");
						if (localJSONObject.has("name"))
							localGameDetail.name = localJSONObject
									.getString("name");
						if (localJSONObject.has("iu"))
							localGameDetail.description = localJSONObject
									.getString("iu");
						if (localJSONObject.has("lr"))
							localGameDetail.downloads = localJSONObject
									.getInt("lr");
						if (localJSONObject.has("rc"))
							localGameDetail.rating = localJSONObject
									.getInt("rc");
						if (localJSONObject.has("rv"))
							localGameDetail.ratingScore = (float) localJSONObject
									.getDouble("rv");
						if (localJSONObject.has("dc"))
							localGameDetail.fileSize = localJSONObject
									.getInt("dc");
						if (localJSONObject.has("pc"))
							localGameDetail.versionCode = localJSONObject
									.getInt("pc");
						if (localJSONObject.has("sr"))
							localGameDetail.action = localJSONObject
									.getString("sr");
						if (localJSONObject.has("cg"))
							localGameDetail.iconUrl = localJSONObject
									.getString("cg");
						if (localJSONObject.has("price"))
							localGameDetail.versionName = localJSONObject
									.getString("price");
						if (localJSONObject.has("ud"))
							localGameDetail.updateTime = localJSONObject
									.getString("ud");
						if (localJSONObject.has("dp"))
							localGameDetail.author = localJSONObject
									.getString("dp");
						if (localJSONObject.has("dl"))
							localGameDetail.language = localJSONObject
									.getString("dl");
						if (localJSONObject.has("sizetx"))
							localGameDetail.platform = localJSONObject
									.getString("sizetx");
						if (localJSONObject.has("size"))
							localGameDetail.sort = localJSONObject
									.getInt("size");
						if (localJSONObject.has("md5"))
							localGameDetail.tagline = localJSONObject
									.getString("md5");
						if (localJSONObject.has("vn"))
							localGameDetail.summary = localJSONObject
									.getString("vn");
						if (localJSONObject.has("vc"))
							localGameDetail.flags = localJSONObject
									.getInt("vc");
						// spn is read only when ish is present and true; resolveApps later checks
						// whether that package is installed to decide visibility.
						if (localJSONObject.has("ish")) {
							localGameDetail.hidden = localJSONObject
									.getBoolean("ish");
							if ((localGameDetail.hidden)
									&& (localJSONObject.has("spn")))
								localGameDetail.extraInfo = localJSONObject
										.getString("spn");
						}
						if (localJSONObject.has("igm"))
							localGameDetail.free = localJSONObject
									.getBoolean("igm");
						if (localJSONObject.has("ol"))
							localGameDetail.recommended = localJSONObject
									.getBoolean("ol");
						// Tag strings are stored in screenshots, in array order.
						if (localJSONObject.has("tags")) {
							JSONArray tagArray = localJSONObject
									.getJSONArray("tags");
							if (tagArray != null) {
								int l = tagArray.length();
								ArrayList tags = new ArrayList();
								for (int i1 = 0; i1 < l; i1++)
									tags.add(tagArray
											.getString(i1));
								localGameDetail.screenshots = tags;
							}
						}
						if (localJSONObject.has("gid"))
							summaryItem.gid = localJSONObject
									.getInt("gid");
						summaryItem.setInfo(localGameDetail);
						localArrayList.add(summaryItem);
					}
				}
			// Runs even when summaries was absent, but gid lookups are given only the items parsed
			// above.
			if (paramJSONObject.has("uses")) {
				JSONArray uses = paramJSONObject
						.getJSONArray("uses");
				if (uses != null) {
					// An entry without "gid" applies to the app of the entry before it, and is
					// skipped when that entry matched no app or there is none.
					GameItem usedItem = null;
					for (int j = 0; j < uses.length(); j++) {
						JSONObject useJson = uses
								.getJSONObject(j);
						if ((!useJson.has("gid")
								|| (usedItem = InstalledAppManager.findById(
										localArrayList,
										useJson.getInt("gid"))) != null)
								&& usedItem != null) {
							GameDetail usedDetail = usedItem
									.getInfo();
							if (usedDetail == null)
								usedDetail = new GameDetail();
							if (useJson.has("timeCount"))
								usedDetail.timeCount = useJson
										.getInt("timeCount");
							// launchCount is stored in the category field.
							if (useJson.has("launchCount"))
								usedDetail.category = useJson
										.getInt("launchCount");
							usedItem.setInfo(usedDetail);
						}
					}
				}
			}
			// Matching works as for uses; a matched rec value overwrites the downloads count that
			// lr set.
			if (paramJSONObject.has("recs")) {
				JSONArray recs = paramJSONObject
						.getJSONArray("recs");
				if (recs != null) {
					GameItem recItem = null;
					for (int m = 0; m < recs.length(); m++) {
						JSONObject recJson = recs
								.getJSONObject(m);
						if ((!recJson.has("gid")
								|| (recItem = InstalledAppManager.findById(
										localArrayList,
										recJson.getInt("gid"))) != null)
								&& recItem != null) {
							GameDetail recDetail = recItem
									.getInfo();
							if (recDetail == null)
								recDetail = new GameDetail();
							if (recJson.has("rec"))
								recDetail.downloads = recJson
										.getInt("rec");
							recItem.setInfo(recDetail);
						}
					}
				}
			}
			saveApps(localArrayList);
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	/**
	 * Loads the listed ids, then sets installed from each item's packageName. A hidden item with
	 * an extraInfo package becomes visible only if that package is not installed, and an item
	 * still visible after that stays visible only if recommended is true. For example, hidden with
	 * extraInfo installed gives false whatever recommended is, and not hidden with recommended
	 * false also gives false. A null result from loadGames is returned as null.
	 */
	public ArrayList resolveApps(List paramList) {
		ArrayList localArrayList = this.cache.loadGames(paramList);
		InstalledAppManager localInstalledAppManager = InstalledAppManager
				.getInstance();
		if (localArrayList != null)
			for (Iterator localIterator = localArrayList.iterator();; localIterator
					.hasNext()) {
				if (!localIterator.hasNext())
					return localArrayList;
				GameItem localGameItem = (GameItem) localIterator.next();
				localGameItem.installed = localInstalledAppManager
						.isInstalled(localGameItem.getInfo().packageName);
				GameDetail localGameDetail = localGameItem.getInfo();
				if ((localGameDetail != null) && (localGameDetail.hidden)
						&& (localGameDetail.extraInfo != null))
					localGameItem.visible = (!localInstalledAppManager
							.isInstalled(localGameDetail.extraInfo));
				if (localGameItem.visible)
					localGameItem.visible = localGameDetail.recommended;
			}
		return localArrayList;
	}

	/**
	 * Requires an apps array: without one, getJSONArray throws, the exception is printed and
	 * updateApps is never called.
	 */
	public void parseApps(JSONObject paramJSONObject) {
		try {
			if (paramJSONObject != null) {
				JSONArray localJSONArray = paramJSONObject
						.getJSONArray("apps");
				if (localJSONArray != null) {
					ArrayList localArrayList = new ArrayList();
					for (int i = 0;; i++) {
						if (i >= localJSONArray.length()) {
							updateApps(localArrayList);
							break;
						}
						GameItem localGameItem = new GameItem();
						JSONObject localJSONObject = localJSONArray
								.getJSONObject(i);
						GameDetail localGameDetail = new GameDetail();
						if (localJSONObject.has("apppkg"))
							localGameDetail.packageName = localJSONObject
									.getString("apppkg");
						// apptype is stored in the item's score, and isExists sets installed
						// directly.
						if (localJSONObject.has("apptype"))
							localGameItem.score = localJSONObject
									.getInt("apptype");
						// A missing vc or vn defaults to flags 1 or summary "1.0", so each stored
						// entry has both.
						if (localJSONObject.has("vc"))
							localGameDetail.flags = localJSONObject
									.getInt("vc");
						else
							localGameDetail.flags = 1;
						if (localJSONObject.has("vn"))
							localGameDetail.summary = localJSONObject
									.getString("vn");
						else
							localGameDetail.summary = "1.0";
						if (localJSONObject.has("isExists"))
							localGameItem.installed = localJSONObject
									.getBoolean("isExists");
						if (localJSONObject.has("gid"))
							localGameItem.gid = localJSONObject
									.getInt("gid");
						localGameItem.setInfo(localGameDetail);
						localArrayList.add(localGameItem);
					}
				}

			}

		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}

	}

	/**
	 * A null object gives an empty map. A value getInt can't convert throws, and the returned map
	 * then holds only the keys iterated before it, in whatever order keys() yields them.
	 */
	public Map parseIntMap(JSONObject paramJSONObject) {
		HashMap localHashMap = new HashMap();
		try {
			if (paramJSONObject != null) {
				Iterator localIterator = paramJSONObject.keys();
				String str;
				do {
					if (!localIterator.hasNext())
						break;
					str = (String) localIterator.next();
					localHashMap.put(str,
							Integer.valueOf(paramJSONObject.getInt(str)));
				} while (true);

			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localHashMap;
	}

	/**
	 * Null input or no matches key gives an empty list; a bad element stops parsing, and the
	 * values read before it are kept.
	 */
	public ArrayList parseMatches(JSONObject paramJSONObject) {
		ArrayList localArrayList = new ArrayList();
		if (paramJSONObject != null)
			try {
				if (paramJSONObject.has("matches")) {
					JSONArray localJSONArray = paramJSONObject
							.getJSONArray("matches");
					if (localJSONArray != null) {
						for (int i = 0; i < localJSONArray.length(); i++)
							localArrayList
									.add(Integer.valueOf(localJSONArray.getInt(i)));

					}
				}
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
			}
		return localArrayList;
	}
}
