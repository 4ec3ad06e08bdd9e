/*
 * Click handler for a row's action button: keeps the row position and GameItem captured at bind
 * time and passes them to the adapter's onDirectAction on a tap.
 */
package com.ralradex.android.gamecenter.adapter;

import android.view.View;

import com.ralradex.android.gamecenter.model.GameItem;

class DirectActionClickListener implements View.OnClickListener {

  private final int position;
  private final GameItem item;
  final MyGamesAdapter adapter;

  DirectActionClickListener(MyGamesAdapter adapter, int position, GameItem item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    adapter.onDirectAction(position, item);
  }
}
