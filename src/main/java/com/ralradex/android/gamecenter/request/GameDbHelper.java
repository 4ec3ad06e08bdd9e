/*
 * Creates and migrates the SQLite schema behind GameCenterDatabase, naming each table from
 * GameCenterDatabase.tablePrefix and the owner's suffix. onCreate builds six tables with
 * create-if-not-exists statements, and onUpgrade brings older schemas to version 3. Both read
 * owner.suffix when the database is opened, so the owner must have its suffix set first. The
 * GameCenterDatabase constructor does this before it creates the helper.
 */
package com.ralradex.android.gamecenter.request;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDbHelper extends SQLiteOpenHelper {

	final GameCenterDatabase owner;
	

	public GameDbHelper(GameCenterDatabase owner, Context context,
			String tablePrefix, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The tablePrefix argument becomes the database file name given to SQLiteOpenHelper.
		super(context, tablePrefix, factory, version);
		this.owner = owner;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String tableName = GameCenterDatabase.tablePrefix + "_BoardInfo" + "_"
				+ owner.suffix;
		// showable defaults to 1, so rows inserted without it are visible to loadBoardsByType.
		String boardInfoSqlCommand = "create table if not exists "
				+ tableName
				+ "(id integer primary key,type integer,seq integer,name text,count integer,thumb text,actionType integer,actionData text,showable integer not null default 1,banner blob)";
		db.execSQL(boardInfoSqlCommand);

		tableName = GameCenterDatabase.tablePrefix + "_BoardDetail" + "_"
				+ owner.suffix;
		db.execSQL("create table if not exists " + tableName
				+ "(id integer primary key,applist blob)");

		tableName = GameCenterDatabase.tablePrefix + "_Game" + "_" + owner.suffix;
		db.execSQL("create table if not exists "
				+ tableName
				+ "(id interger primary key,information blob,detail blob)");

		tableName = GameCenterDatabase.tablePrefix + "_GameInfo" + "_"
				+ owner.suffix;
		String gameInfoSqlCommand = "create table if not exists "
				+ tableName
				+ "(id integer primary key,package text,name text,icon text,category text,source text,like integer,ratingcount integer,ratingvalue REAL,collected integer,collectdate integer,downloadCount integer,playerCount integer,localapp integer,iconres integer,timeCount REAL,launchCount integer)";
		db.execSQL(gameInfoSqlCommand);
		
		tableName = GameCenterDatabase.tablePrefix + "_GameDetail" + "_" + owner.suffix;
		String gameDetailSqlCommand = "create table if not exists "
				 + tableName
				+ "(id integer primary key,developer text,taglist blob,gameshots blob,description text,ratingdetail blob,download text,price text,updatetime text,sizetx text,size integer,md5 text,vername text,vercode integer)";
		// A failure here is printed and swallowed, so the installed-game table below is still
		// attempted.
		try{
			db.execSQL(gameDetailSqlCommand);
		}catch(Exception e){
			e.printStackTrace();
		}


		tableName = GameCenterDatabase.tablePrefix + "_InstalledGame" + "_"
				+ owner.suffix;
		String installedGameSqlCommand = "create table if not exists "
				+ tableName
				+ "(package text primary key,apptype integer,appsize integer,vername text,vercode integer,appexist integer)";
		
		try {
			db.execSQL(installedGameSqlCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Steps are cumulative by oldVersion: from 1 both blocks run, and from 2 only the seq column
	 * is added.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int version) {
		String tableName;
		String installedGameSqlCommand;
		String addSeqSqlCommand;
		// A version 1 database lacks the installed-game table, so it is created with the same
		// definition onCreate uses.
		if(oldVersion==1){
			tableName = GameCenterDatabase.tablePrefix + "_InstalledGame" + "_"
					+ owner.suffix;
			installedGameSqlCommand = "create table if not exists "
					+ tableName
					+ "(package text primary key,apptype integer,appsize integer,vername text,vercode integer,appexist integer)";
			try {
				db.execSQL(installedGameSqlCommand);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (oldVersion < 3) {
			addSeqSqlCommand = String.format("ALTER TABLE %s add seq integer",
					GameCenterDatabase.tablePrefix + "_BoardInfo" + "_"
							+ owner.suffix);
			// Failures, such as the column already existing, are printed rather than aborting the
			// upgrade.
			try {
				db.execSQL(addSeqSqlCommand);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


}
