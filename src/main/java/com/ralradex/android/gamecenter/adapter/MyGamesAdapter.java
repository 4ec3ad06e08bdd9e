/*
 * Game list adapter with a page size of 50. Each row shows a GameItem's icon, name and platform
 * text, an action button and a play-time number image. Row and button taps come back to this
 * adapter through GameListItemClickListener and DirectActionClickListener, which carry the
 * position and item from the latest bind.
 */
package com.ralradex.android.gamecenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.request.ImageLoaderHelper;
import com.ralradex.android.gamecenter.image.NumberBitmapCache;

public class MyGamesAdapter extends
    com.ralradex.android.gamecenter.gamelist.GameListAdapter {
  public MyGamesAdapter(Context context) {
    super(context);
  }

  @Override
  protected int getPageSize() {
    return 50;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.game_list_item, null);
    }
    // Items in the list are cast to GameItem. The icon loads from detail.description, and the
    // placeholder is set first so a recycled row does not keep the previous game's icon.
    GameItem item = (GameItem) getItem(position);
    GameDetail detail = item.getInfo();
    ImageView mIcon = (ImageView) convertView.findViewById(R.id.game_icon);
    mIcon.setImageResource(R.drawable.game_icon_bg);
    ImageLoaderHelper.getInstance().showImage(detail.description, mIcon);
    TextView mName = (TextView) convertView.findViewById(R.id.game_name);
    mName.setText(detail.name);
    TextView mSize = (TextView) convertView.findViewById(R.id.game_size);
    mSize.setText(detail.platform);
    final View button = convertView.findViewById(R.id.direct_button);
    // Installed games get the open background and all others the download background. One branch
    // always runs, so a recycled row never keeps a stale background.
    if (item.installed) {
      button.setBackgroundResource(R.drawable.game_open_bg_selector);
    } else {
      button.setBackgroundResource(R.drawable.game_download_bg_selector);
    }
    button.setOnClickListener(new DirectActionClickListener(this, position, item));
    convertView.setOnClickListener(new GameListItemClickListener(this, position, item));
    
    ImageView mTime = (ImageView) convertView.findViewById(R.id.count_time);
    // The number image shows timeCount divided by 60; for example, 180 gives 3.
    int count=Math.round(detail.timeCount/60);
    Bitmap bitmap=NumberBitmapCache.getInstance(getContext()).getSoftNumberBitmap(count);
    mTime.setImageBitmap(bitmap);
    
    try {
      // Even positions use the left-hand backgrounds and odd positions the right-hand ones, so
      // rows 0 and 2 are left and row 1 is right. A failure to find either view is only printed.
      if (position % 2 == 0) {
        convertView.findViewById(R.id.game_list_item_icon_divider).setBackgroundResource(
            R.drawable.game_list_item_left_icon);
        convertView.findViewById(R.id.game_list_item_info_divider).setBackgroundResource(
            R.drawable.game_center_list_item_left_box_bg);
      } else {
        convertView.findViewById(R.id.game_list_item_icon_divider).setBackgroundResource(
            R.drawable.game_list_item_right_icon);
        convertView.findViewById(R.id.game_list_item_info_divider).setBackgroundResource(
            R.drawable.game_center_list_item_right_box_bg);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return convertView;
  }
}
