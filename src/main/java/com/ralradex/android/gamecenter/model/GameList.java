package com.ralradex.android.gamecenter.model;

import java.util.ArrayList;

/**
 * Serializable wrapper around a raw list of games, initially empty and never null.
 */
public class GameList extends BaseModel {

	public ArrayList games = new ArrayList();
}
