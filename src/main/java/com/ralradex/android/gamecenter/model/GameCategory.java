/*
 * Model for one category, holding its info, its game list and a numeric id.
 */
package com.ralradex.android.gamecenter.model;

public class GameCategory extends BaseModel {

	private GameInfo info;
	private GameList list;
	private int id;

	@Override
	public boolean equals(Object obj) {
		// Two categories are equal when their ids match, whatever their info or list. hashCode
		// returns the id, so hash-based collections stay consistent.
		if (!(obj instanceof GameCategory))
			return false;
		GameCategory categ = (GameCategory) obj;
		return id == categ.getId();
	}

	@Override
	public int hashCode() {
		return id;
	}
	
	public GameInfo getInfo() {
		return info;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setList(GameList list) {
		this.list = list;
	}

	public void setInfo(GameInfo info) {
		this.info = info;
	}

	public GameList getList() {
		return list;
	}

	public int getId() {
		return id;
	}
}
