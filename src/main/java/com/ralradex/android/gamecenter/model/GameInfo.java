package com.ralradex.android.gamecenter.model;

import java.util.ArrayList;

/**
 * Serializable record that GameCategory carries as its info; only state has an explicit default.
 */
public class GameInfo extends BaseModel {

	public String name;
	public String icon;
	public ArrayList tags;
	public int count; 
	public long time;
	public int state = 0;
	public String url;
	public int version;
}
