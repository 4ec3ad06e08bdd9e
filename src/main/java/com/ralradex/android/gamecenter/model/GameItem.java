/*
 * One game entry: a numeric gid, a score, visibility and installed flags, and optional detail and
 * extra models. Identity is the gid alone.
 */
package com.ralradex.android.gamecenter.model;

public class GameItem extends BaseModel {

	public int gid;
	public int score = 0;
	public boolean visible = true;
	public boolean installed;

	private GameDetail info = null;
	private GameExtra extra = null;

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public void setExtra(GameExtra extra) {
		this.extra = extra;
	}

	public void setInfo(GameDetail info) {
		this.info = info;
	}

	public GameDetail getInfo() {
		return info;
	}

	public GameExtra getExtra() {
		return extra;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal when gids match, so items with different details still count as the same game.
		// hashCode returns gid to match.
		if (!(obj instanceof GameItem))
			return false;
		GameItem item = (GameItem) obj;
		return gid == item.gid;
	}

	@Override
	public int hashCode() {
		return gid;
	}

	@Override
	public String toString() {
		// Empty when info is null. Otherwise gid 5, name X, timeCount 1.5, package a.b and score 3
		// give "gid=5&&name=X&&timeCount=1.5&&a.b=3".
		StringBuilder sb = new StringBuilder();
		if (this.getInfo() != null) {
			sb.append("gid=" + gid + "&&");
			sb.append("name=" + this.getInfo().name + "&&");
			sb.append("timeCount=" + this.getInfo().timeCount + "&&");
			sb.append(getInfo().packageName + "=" + score);
		}
		return sb.toString();
	}
}
