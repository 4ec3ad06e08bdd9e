/*
 * Row data for the settings list; iconRes also serves as the row's identity in click handling.
 */
package com.ralradex.android.gamecenter.home;

class SettingItem {
	final SettingFragment outer;
    public SettingItem(SettingFragment outer, int iconRes, String label) {
		this.outer = outer;
        this.iconRes = iconRes;
        this.label = label;
    }
    public int iconRes;
    public String label;
}
