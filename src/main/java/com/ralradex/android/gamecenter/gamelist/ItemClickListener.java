/*
 * Forwards a click on a whole list row to GameListAdapter.onItemClick, passing the position and
 * game captured when getView bound that row.
 */
package com.ralradex.android.gamecenter.gamelist;

import android.view.View;

import com.ralradex.android.gamecenter.model.GameItem;

class ItemClickListener implements View.OnClickListener {

    final GameListAdapter adapter;
    private final int position;

    private final GameItem item;

    ItemClickListener(GameListAdapter adapter, int position,
                             GameItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position, item);
    }

}
