package com.ralradex.android.gamecenter.model;

/**
 * Serializable model with no fields, carried by GameItem as its extra.
 */
public class GameExtra extends BaseModel {
}
