/*
 * ArrayAdapter of SettingItem rows for SettingFragment. The super constructor gets resource 0
 * because getView does its own inflation. It inflates setting_item only when no recycled view is
 * passed. On every call it then binds the item's label and icon and sets the selector background,
 * so a recycled row shows the new item.
 */
package com.ralradex.android.gamecenter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;

class SettingAdapter extends ArrayAdapter<SettingItem> {
	final SettingFragment outer;

	public SettingAdapter(SettingFragment outer, Context context) {
		super(context, 0);
		this.outer = outer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.setting_item, null);
		}
		SettingItem item = getItem(position);
		TextView title = (TextView) convertView
				.findViewById(R.id.setting_item_text);
		ImageView icon = (ImageView) convertView
				.findViewById(R.id.setting_item_icon);
		title.setText(item.label);
		icon.setImageResource(item.iconRes);
		convertView.setBackgroundResource(R.drawable.list_item_selector);
		return convertView;
	}
}
