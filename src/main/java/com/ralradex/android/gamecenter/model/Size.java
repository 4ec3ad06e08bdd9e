/*
 * Mutable width and height pair with a checked flag. Unlike the model classes, it does not extend
 * BaseModel, so it is not serializable. The constructor stores both sides through the setters.
 */
package com.ralradex.android.gamecenter.model;

public class Size {
	private int width;
	private int height;
	private boolean checked;
	
	public Size(int width,int height) {
		super();
		setWidth(width);
		setHeight(height);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	
}
