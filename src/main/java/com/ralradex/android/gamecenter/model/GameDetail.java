/*
 * Plain serializable record of a game's details, filled field by field. Some defaults differ from
 * Java's zero values: status starts at -1, action at "play" and recommended at true. screenshots
 * is a raw list with no declared element type.
 */
package com.ralradex.android.gamecenter.model;

import java.util.ArrayList;

public class GameDetail extends BaseModel {

	public int category;
	public int fileSize;
	public int versionCode;
	public String versionName;
	public String platform;
	public String packageName;
	public String author;
	public String name;
	public int sort;
	public int status = -1;
	public String updateTime;
	public String summary;
	public String description;
	public float ratingScore;
	public float timeCount;
	public boolean free;
	public String tagline;
	public int rating;
	public int downloads;
	public String language;
	public ArrayList screenshots;
	public boolean hidden = false;
	public int flags;
	public String extraInfo = null;
	public String action = "play";
	public String iconUrl;
	public boolean recommended = true;
}
