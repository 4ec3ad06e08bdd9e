/*
 * Caches the child views of one game list row so GameListAdapter.getView can rebind a recycled row
 * without repeating lookups. The rating fields stay null until bindRating first fills them.
 */
package com.ralradex.android.gamecenter.gamelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public View favoriteView;
    public View rowBackground;

    public View rowOverlay;
    public View iconLayout;
    public View ratingLayout;
    public TextView ratingCountText;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public ImageView iconImage;

    final GameListAdapter adapter;

    protected ViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }

}
