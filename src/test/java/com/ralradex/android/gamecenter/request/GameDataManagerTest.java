/*
 * Feeds JSON straight into RequestManager's shared cache and reads back what it keeps. The first
 * test checks that a board list replaces only the boards of the types it names, sorted by seq, and
 * drops entries without an id. It also checks that ill-typed input changes nothing and where a
 * banner's action fields land in its info. The second test merges summaries, use records and
 * recommendation records into GameItem objects with their visibility. It then checks the cache
 * lookups and when loadAppSummary sends a request.
 */
package com.ralradex.android.gamecenter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class GameDataManagerTest extends ServerTest {

	private static List<Integer> ids(List<?> boards) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object board : boards) {
			ids.add(((GameCategory) board).getId());
		}
		return ids;
	}

	@Test
	public void aBoardListReplacesTheBoardsOfItsType() throws Exception {
		GameDataManager data = RequestManager.getInstance().cache;
		data.parseBoardList(new JSONObject("{boardlist:[{bid:13,type:2,seq:1,name:'Tab'}]}"));
		data.parseBoardList(new JSONObject("{boardlist:[{bid:1,type:0,seq:2,name:'A'},{bid:2,type:0,seq:1,name:'B'},{type:0,name:'no id'}]}"));
		// Board 2 has seq 1 and board 1 has seq 2, so the order is [2, 1]; the entry with no bid
		// is not kept.
		assertEquals(Arrays.asList(2, 1), ids(data.getBoardsOfType(0)));

		data.parseBoardList(new JSONObject("{boardlist:[{bid:3,type:0,seq:1,name:'C',actionType:1,actionData:'6'}]}"));
		data.parseBoardList(new JSONObject("{boardlist:[]}"));
		data.parseBoardList(new JSONObject("{boardlist:[{bid:4,type:0,seq:'first'}]}")); // ill-typed: nothing stored
		// The empty list leaves the type-0 boards from the line before it in place, and the
		// ill-typed one stores nothing, so [3] remains.
		assertEquals(Arrays.asList(3), ids(data.getBoardsOfType(0)));
		// Board 13 of type 2 outlives three lists of type 0.
		assertEquals(Arrays.asList(13), ids(data.getBoardsOfType(2)));
		GameCategory banner = (GameCategory) data.getBoardsOfType(0).get(0);
		// The banner's info takes its name from name, its version from actionType and its icon
		// from actionData: "C", 1 and "6".
		assertEquals("C", banner.getInfo().name);
		assertEquals(1, banner.getInfo().version);
		assertEquals("6", banner.getInfo().icon);

		data.parseBoardApps(new JSONObject("{bid:3,applist:[6,2]}"));
		// A list with a non-integer entry is rejected whole: [6, 2] stays rather than becoming
		// [6].
		data.parseBoardApps(new JSONObject("{bid:3,applist:[6,'two']}")); // ill-typed: the list stays
		GameCategory board = data.getBoard(3, false);
		assertEquals(Arrays.asList(6, 2), board.getList().games);
		// Loading the board's app list keeps the info that came with the board list.
		assertEquals("C", board.getInfo().name);
	}

	@Test
	public void summariesResolveWithTheirUseAndVisibility() throws Exception {
		// With com.example.inner installed, shell game 8 is expected hidden below;
		// com.example.gone is not installed, so shell game 9 stays visible.
		host.install("com.example.inner", 0);
		InstalledAppManager.getInstance().scanInstalled(false);

		GameDataManager data = RequestManager.getInstance().cache;
		data.parseSummaries(new JSONObject("{summaries:["
				+ "{gid:5,pn:'p5',name:'Five',ol:true},{gid:6,pn:'p6',name:'Six',ol:false},{gid:7,pn:'p7',name:'Seven'},"
				+ "{gid:8,pn:'p8',ish:true,spn:'com.example.inner'},{gid:9,pn:'p9',ish:true,spn:'com.example.gone'}],"
				+ "uses:[{timeCount:1},{gid:99},{launchCount:4},{gid:5,timeCount:120,launchCount:3}],recs:[{rec:1},{gid:7,rec:9}]}"));
		// The ids are asked for in the order 5 to 10, and the asserts below index the result in
		// that order, without 10.
		List<?> apps = data.resolveApps(Arrays.asList(5, 6, 7, 8, 9, 10));
		assertEquals(5, apps.size()); // 10 is unknown
		boolean[] visible = {true, false, true, false, true}; // ol=false, or a shell whose inner game is installed, is hidden
		for (int i = 0; i < visible.length; i++) {
			assertEquals("gid " + (5 + i), visible[i], ((GameItem) apps.get(i)).visible);
		}
		// For gid 5, the use record's timeCount 120 lands in timeCount and its launchCount 3 in
		// category; for gid 7, rec 9 lands in downloads.
		assertEquals(120, ((GameItem) apps.get(0)).getInfo().timeCount, 0);
		assertEquals(3, ((GameItem) apps.get(0)).getInfo().category);
		assertEquals(9, ((GameItem) apps.get(2)).getInfo().downloads);

		// the app cache answers only for the apps it holds
		assertEquals(5, data.getApp(5, false).gid);
		assertNull(data.getApp(6, true));
		// my games all cached, no callbacks: no request; no ids: a request for none
		assertNull(RequestManager.getInstance().loadAppSummary(Arrays.asList(5, 6), "use", null, true));
		List<Object> got = new ArrayList<Object>();
		CallbackSet callbacks = new CallbackSet();
		callbacks.mainCallback = (task, result) -> got.add(result);
		// With no ids and a callback, a request is made and the main callback gets an empty list,
		// printed as [[]].
		assertNotNull(RequestManager.getInstance().loadAppSummary(null, "rec", callbacks, false));
		host.waitFor(() -> !got.isEmpty());
		assertEquals("[[]]", got.toString());
	}
}
