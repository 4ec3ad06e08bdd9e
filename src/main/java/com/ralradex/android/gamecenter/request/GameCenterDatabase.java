/*
 * Caches game-center boards, per-game records and the installed-app list in SQLite through
 * GameDbHelper, and opens readable and writable handles in the constructor. Every table name joins
 * tablePrefix, a table kind and the suffix with underscores, so one suffix selects one family of
 * tables. Board metadata lives in _BoardInfo, and each board's game list is one serialized blob in
 * _BoardDetail. Per-game blobs go to _Game and installed packages to _InstalledGame. Saves upsert
 * by checking rowExists or packageExists first, and multi-row saves run inside a writable
 * transaction.
 */
package com.ralradex.android.gamecenter.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralradex.android.gamecenter.model.GameCategory;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameExtra;
import com.ralradex.android.gamecenter.model.GameInfo;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.model.GameList;

import net.ralradex.sharesdk.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GameCenterDatabase {
	/**
	 * Also passed to GameDbHelper as the database name, so changing it points every instance at a
	 * different file.
	 */
	public static String tablePrefix = "GameCenter_Db";
	private SQLiteDatabase writableDb;
	private SQLiteDatabase readableDb;
	private GameDbHelper helper;
	private Context context = null;
	String suffix;
	/**
	 * Schema version handed to SQLiteOpenHelper; raising it runs GameDbHelper.onUpgrade on
	 * existing databases.
	 */
	public final int version = 3;

	public GameCenterDatabase(Context context, String suffix) {
		this.context = context;
		this.suffix = suffix;
		helper = new GameDbHelper(this, context,
				GameCenterDatabase.tablePrefix, null, version);
		// Opens both handles now, so every query and save method can assume readableDb and
		// writableDb are set.
		openDatabases();
	}
	

	/**
	 * Turns a blob written by serialize back into an object. A null blob, or any failure while
	 * reading, yields null, so callers such as loadBoardInfo get null tags rather than an
	 * exception.
	 */
	private Object deserialize(byte[] bytes) {
		Object result = null;
		if (bytes != null)
		{
			try {
				ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
				ObjectInputStream objectStream = new ObjectInputStream(byteStream);
				byteStream.close();
				objectStream.close();
				result = objectStream.readObject();
			}
			catch (Exception e) {
				Logger.e("serialize exception: " + e);
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Java-serializes an object for a blob column. Null input or any exception yields null, and
	 * ContentValues then stores a null blob.
	 */
	private byte[] serialize(Object object)
	{
	     byte[] result = null;
		if (object!= null){
			try
			{
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
				objectStream.writeObject(object);
				byteStream.close();
				objectStream.close();
				// Read after objectStream.close(), which flushes the buffered object data into
				// byteStream; closing a ByteArrayOutputStream does not discard its contents.
				result = byteStream.toByteArray();
			}
			catch (Exception e) {
				Logger.d("serialize exception: " + e);
				e.printStackTrace();
			}
		}
		return result;
	}

    /**
     * Reads the first row for boardId into a GameInfo, using the mapping saveBoardInfo writes:
     * type to state, count to time, thumb to url, actionType to version, actionData to icon, seq
     * to count and banner to tags. Returns null when no row matches.
     */
    public GameInfo loadBoardInfo(int boardId)
    {
    	GameInfo info;
      String tableName = tablePrefix + "_BoardInfo_" + this.suffix;
       Cursor cursor = readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE id=? ORDER BY seq", new String[]{String.valueOf(boardId)});
       info = null;
      try {
        if (cursor.moveToNext()) {
          info = new  GameInfo();
          info.state = cursor.getInt(cursor.getColumnIndex("type"));
          info.name =  cursor.getString(cursor.getColumnIndex("name"));
          info.time =cursor.getInt(cursor.getColumnIndex("count"));
          info.url=cursor.getString(cursor.getColumnIndex("thumb"));
          info.version = cursor.getInt(cursor.getColumnIndex("actionType"));
          info.icon = cursor.getString(cursor.getColumnIndex("actionData"));
          info.count =  cursor.getInt(cursor.getColumnIndex("seq"));
          info.tags = (ArrayList) deserialize(cursor.getBlob(cursor.getColumnIndex("banner")));
        }
        else {
        	info = null;
        }
        cursor.close();
      }
      catch (Exception e)
      {
        cursor.close();
        e.printStackTrace();
      }
      return info;
    }
    
    /**
     * appType below zero means every type, and remainNonexist true also returns rows with
     * appexist=0. For example, appType -1 with remainNonexist false runs the query with only WHERE
     * appexist=1.
     */
    public ArrayList loadInstalledGames(int appType, boolean remainNonexist)
    {
      ArrayList list = new ArrayList();
      String tableName = tablePrefix + "_InstalledGame_" + this.suffix;
      Cursor cursor;
      if (appType >= 0) {
        if (remainNonexist) {
          cursor = this.readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE apptype=?", new String[] { String.valueOf(appType) });
        } else {
          cursor = this.readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE apptype=? AND appexist=1", new String[] { String.valueOf(appType) });
        }
      }
      else {
        if (remainNonexist) {
          cursor = this.readableDb.rawQuery("SELECT * FROM " + tableName, new String[0]);
        } else {
          cursor = this.readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE appexist=1", new String[0]);
        }
      }
      
      while (cursor.moveToNext()) {
    	  GameItem item = new GameItem();
        // Mirrors saveInstalledGames: apptype goes to score, appexist above zero to installed,
        // vercode to flags and vername to summary.
        item.score = cursor.getInt(cursor.getColumnIndex("apptype"));
        item.installed = (cursor.getInt(cursor.getColumnIndex("appexist")) > 0);
      
     
          GameDetail detail = new GameDetail();
          detail.packageName = cursor.getString(cursor.getColumnIndex("package"));
          detail.flags = cursor.getInt(cursor.getColumnIndex("vercode"));
          detail.summary = cursor.getString(cursor.getColumnIndex("vername"));
          item.setInfo(detail);
          list.add(item);
        
      }
      cursor.close();
      return list;
    }
    /**
     * Called by the constructor; it must have run before any load or save touches the handles.
     */
    public void openDatabases() {
		writableDb = helper.getWritableDatabase();
		readableDb = helper.getReadableDatabase();
	}
    
    /**
     * Only updates. When no row has this id, nothing is written.
     */
    public void updateShowable(int boardId, int showable) {
		String tableName = tablePrefix + "_BoardInfo" + "_" + suffix;
		ContentValues values = new ContentValues();
		values.put("id", boardId);
		values.put("showable", showable);
		writableDb.update(tableName, values, "id=?",
				new String[] { boardId + "" });
	}
 
  public void saveBoardDetail(int boardId, GameList boardDetail){
	  String tableName;
	    ContentValues values;
    // A null detail writes nothing, so any row already stored for boardId stays as it was.
    if (boardDetail!= null) {
      tableName = tablePrefix + "_BoardDetail_" + this.suffix;
      values = new ContentValues();
      values.put("id", Integer.valueOf(boardId));
      values.put("applist", serialize(boardDetail.games));
      // replace inserts or overwrites the row keyed by the id primary key, so no existence check
      // is needed here.
      this.writableDb.replace(tableName, null, values);
    }
  }
 

  public void saveBoardInfo(int boardId, GameInfo boardInfo)
  {
	  String tableName;
	    ContentValues values;
    if (boardInfo != null) {
      tableName = tablePrefix + "_BoardInfo_" + this.suffix;
      values = new ContentValues();
      values.put("id", Integer.valueOf(boardId));
      values.put("type", Integer.valueOf(boardInfo.state));
      values.put("name", boardInfo.name);
      values.put("count", Long.valueOf(boardInfo.time));
      values.put("thumb", boardInfo.url);
      values.put("seq", Integer.valueOf(boardInfo.count));
      values.put("actionType", Integer.valueOf(boardInfo.version));
      values.put("actionData", boardInfo.icon);
      values.put("banner", serialize(boardInfo.tags));
  
      // showable is not in values. An insert therefore takes the column default of 1, and an
      // update keeps the existing flag, such as a 0 set by hideBoardsOfType.
      if (rowExists(tableName, boardId))
        writableDb.update(tableName, values, "id=?", new String[]{String.valueOf(boardId)});
      else
        writableDb.insert(tableName, null, values);
    }
  }
  /**
   * Writes info and detail for one board in a single transaction. endTransaction commits because
   * setTransactionSuccessful was called just before it.
   */
  public void saveBoard(GameCategory board){
    if (board != null) {
      writableDb.beginTransaction();
      int id = board.getId();
      saveBoardInfo(id, board.getInfo());
      saveBoardDetail(id, board.getList());
      writableDb.setTransactionSuccessful();
      writableDb.endTransaction();
    }
  }

  public void saveGames(List games) {
	  String tableName = tablePrefix + "_Game_" + this.suffix;
	  writableDb.beginTransaction();
	  // Each item is upserted by gid. The information and detail blobs are put only when present,
	  // so an update keeps the stored blob for whichever part the item lacks.
	  for (GameItem item : (List<GameItem>) games) {
		  ContentValues values = new ContentValues();
		  values.put("id", Integer.valueOf(item.getGid()));
		  GameDetail detail = item.getInfo();
		  if (detail != null) {
			  values.put("information", detail.toBytes(detail));
		  }
		  GameExtra extra = item.getExtra();
		  if (extra != null) {
			  values.put("detail", extra.toBytes(extra));
		  }
		  if (rowExists(tableName, item.getGid())) {
			  writableDb.update(tableName, values, "id=?", new String[]{String.valueOf(item.getGid())});
			  continue;
		  }
		  writableDb.insert(tableName, null, values);
	  }
	  writableDb.setTransactionSuccessful();
	  writableDb.endTransaction();
  }

  /**
   * Saves each board's info and detail in one transaction. With markShowable, it also sets
   * showable=1 for every board, undoing an earlier hideBoardsOfType for them.
   */
  public void saveBoards(List boards, boolean markShowable) {
    if (boards != null) {
      writableDb.beginTransaction();
      try {
        for (GameCategory board : (List<GameCategory>) boards) {
          int id = board.getId();
          saveBoardInfo(id, board.getInfo());
          saveBoardDetail(id, board.getList());
          if (markShowable) {
            updateShowable(id, 1);
          }
        }
        writableDb.setTransactionSuccessful();
      } catch (Exception e) {
        // An exception skips setTransactionSuccessful, so endTransaction rolls back every board
        // written in this call, not only the failing one.
        e.printStackTrace();
      }
      writableDb.endTransaction();
    }
  }

  /**
   * True when at least one row in tableName has this id. The table name is concatenated into the
   * SQL, while the id is bound as an argument.
   */
  public boolean rowExists(String tableName, int id){
	   Cursor cursor = this.readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE id=?", new String[]{String.valueOf(id)});
	    boolean exists = cursor.getCount() > 0;
	    cursor.close();
	    return  exists;
  }
  
  /**
   * The same check keyed on the package column, used by saveInstalledGames.
   */
  public boolean packageExists(String tableName, String pkg){
	  Cursor cursor = readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE package=?", new String[]{pkg});
	    boolean exists = cursor.getCount() > 0;
	    cursor.close();
	    return  exists;
  }

  /**
   * Returns null when no row exists. A found row with an unreadable applist blob gives a GameList
   * whose games is null.
   */
  public GameList loadBoardDetail(int boardId)
  {
	  GameList gameList = null;
	  String tableName = tablePrefix + "_BoardDetail_" + this.suffix;
	  Cursor cursor = this.readableDb.rawQuery("SELECT * FROM " + tableName + " WHERE id=?", new String[] { String.valueOf(boardId) });
 
      boolean found = cursor.moveToNext();
      if (found)
      {
    	  gameList = new GameList();
         gameList.games = ((ArrayList)deserialize(cursor.getBlob(cursor.getColumnIndex("applist"))));
      }
      cursor.close();
      return gameList;
   }
 

  public ArrayList loadGames(List gameIds)
  {
    ArrayList list = new ArrayList();   
    // A null id list, which loadAppSummary sends as no ids, loads no games.
    if (gameIds == null)
      return list;
    // Groups the reads. No writes happen inside, so ending without setTransactionSuccessful
    // discards nothing.
    readableDb.beginTransaction();
    // Ids with no stored row are dropped, so the result keeps input order but may be shorter than
    // gameIds.
    for (Integer id :(List<Integer>)gameIds){
    	GameItem item = loadGame(id);
        if (item != null) {
          list.add(item);
        }
    }
    readableDb.endTransaction();   
   return list;
  }
  
  /**
   * Clears showable for every board of the given type. That hides them from loadBoardsByType until
   * updateShowable, or saveBoards with markShowable, sets it back.
   */
  public void hideBoardsOfType(int type) {
		String tableName = tablePrefix + "_BoardInfo" + "_" + suffix;
		ContentValues values = new ContentValues();
		values.put("showable", "0");
		writableDb.update(tableName, values, "type=?",
				new String[] { type + "" });
	}
  
  public void saveInstalledGames(List games) {
		String tableName = tablePrefix + "_InstalledGame" + "_" + suffix;
		writableDb.beginTransaction();

		// Upserts keyed by package, the table's primary key. An item whose detail is null is
		// skipped and writes nothing.
		for (Object object : games) {
			ContentValues values = new ContentValues();
			GameItem item =(GameItem) object;
		    GameDetail detail = item.getInfo() ;
			// score is stored as apptype, and loadInstalledGames reads it back into score.
			values.put("apptype", item.score);
			values.put("appexist", item.installed ? 1 : 0);
			if (detail!= null)
			{
				values.put("package", detail.packageName);
				values.put("vername", detail.summary);
				values.put("vercode", detail.flags);
				
				if (this.packageExists(tableName, detail.packageName))
					writableDb.update(tableName, values, "package=?", new String[] { String.valueOf(detail.packageName) });
				else {
					writableDb.insert(tableName, null, values);
				}
			} 
		}

		writableDb.setTransactionSuccessful();
		writableDb.endTransaction();
	}

	/**
	 * Always returns a GameCategory carrying boardId, with null info and list when the rows are
	 * missing. A returned board therefore does not prove the board is stored.
	 */
	public  GameCategory loadBoard(int boardId) {
		GameCategory board = new  GameCategory();
		board.setId(boardId);
		readableDb.beginTransaction();
		GameInfo boardInfo = loadBoardInfo(boardId);

		GameList boardDetail = loadBoardDetail(boardId);
		readableDb.endTransaction();
		board.setInfo(boardInfo);
		board.setList(boardDetail);
		return board;
	}

	/**
	 * Returns the showable boards of one type, ordered by seq, each with info built from its row
	 * and its game list loaded afterwards.
	 */
	public ArrayList loadBoardsByType(int boardType) {
		ArrayList list = new ArrayList();
		GameCategory board = null;
		String tableName = tablePrefix + "_BoardInfo_" + this.suffix;
 
		Cursor cursor = readableDb.rawQuery("SELECT * FROM " + tableName
				+ " WHERE type=? AND showable=1 ORDER BY seq",
				new String[] { boardType+ ""  });

		while (cursor.moveToNext()) {
			board = new GameCategory();
			board.setId(cursor.getInt(cursor
					.getColumnIndex("id")));

			GameInfo boardInfo = new GameInfo();
			boardInfo.state = cursor.getInt(cursor
					.getColumnIndex("type"));

			boardInfo.name = cursor.getString(cursor.getColumnIndex("name"));
			boardInfo.time = cursor.getInt(cursor.getColumnIndex("count"));

			boardInfo.url = cursor.getString(cursor.getColumnIndex("thumb"));

			boardInfo.count = cursor.getInt(cursor.getColumnIndex("seq"));
			
			boardInfo.version = cursor.getInt(cursor.getColumnIndex("actionType"));

			boardInfo.icon = cursor.getString(cursor.getColumnIndex("actionData"));

			boardInfo.tags = (ArrayList) deserialize(cursor.getBlob(cursor.getColumnIndex("banner")));

			board.setInfo(boardInfo);
			list.add(board);
		}
		cursor.close();
		// Game lists are loaded after the first cursor is closed, so each loadBoardDetail query
		// runs with no other cursor open.
		int i = 0;
		int j = list.size();
		while (i < j) {
			GameCategory storedBoard = (GameCategory) list.get(i);
			GameList boardDetail = loadBoardDetail(storedBoard.getId());
			storedBoard.setList(boardDetail);
			++i;
		}
		return list;
	}

	/**
	 * Rebuilds a GameItem from its two blobs through fromBytes and sets gid from the argument.
	 * Returns null when no row has this id.
	 */
	public GameItem loadGame(int id) {
		GameItem item = null;
		String tableName = tablePrefix + "_Game" + "_" + suffix;
		Cursor cursor = readableDb.rawQuery("SELECT * FROM " + tableName
				+ " WHERE id=?", new String[] { String.valueOf(id) });

		if (cursor.moveToNext()) {

			item = new GameItem();
			byte[] informationBlob = cursor.getBlob(cursor.getColumnIndex("information"));
			item.setInfo((GameDetail)new GameDetail().fromBytes(informationBlob));
			byte[] detailBlob = cursor.getBlob(cursor.getColumnIndex("detail"));
			item.setExtra((GameExtra)new GameExtra().fromBytes(detailBlob));
			item.setGid(id);
		}
		cursor.close();
		return item;
	}
}
