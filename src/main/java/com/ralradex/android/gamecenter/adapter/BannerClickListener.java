/*
 * Click handler for one banner page: keeps the position and GameCategory captured when the page
 * was bound and passes both to the adapter's onBannerClick on a tap.
 */
package com.ralradex.android.gamecenter.adapter;

import android.view.View;

import com.ralradex.android.gamecenter.model.GameCategory;

class BannerClickListener implements View.OnClickListener {

  private final int position;
  private final GameCategory banner;
  final BannerPagerAdapter adapter;

  BannerClickListener(BannerPagerAdapter adapter, int position, GameCategory banner) {
    this.adapter = adapter;
    this.position = position;
    this.banner = banner;
  }

  @Override
  public void onClick(View v) {
    adapter.onBannerClick(position, banner);
  }
}
