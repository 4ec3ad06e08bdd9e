/*
 * Adapts game rows for a list, while the whole list's game ids are kept in items and handed out in
 * pages through getNextPage. getView inflates or recycles a row through ViewHolder and binds the
 * icon, name and version, then either the star rating or a downloads image. It also installs
 * ItemClickListener and ActionClickListener, which call back into onItemClick and onDirectAction.
 * refreshInstalledStates syncs each row's installed flag with InstalledAppManager, and eventTag is
 * attached to each reported click event.
 */
package com.ralradex.android.gamecenter.gamelist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.model.GameDetail;
import com.ralradex.android.gamecenter.model.GameItem;
import com.ralradex.android.gamecenter.request.ImageLoaderHelper;
import com.ralradex.android.gamecenter.request.InstalledAppManager;
import com.ralradex.android.gamecenter.image.NumberBitmapCache;
import com.ralradex.android.gamecenter.net.EventReporter;

import java.util.List;

import net.ralradex.sharesdk.util.AppLauncher;
import net.ralradex.sharesdk.util.MarketLauncher;
import net.ralradex.sharesdk.util.PackageUtils;

public class GameListAdapter extends ArrayAdapter {
    List items;
    /**
     * 事件标签，子类可以设置此属性， 以便在数据统计时统计初这个游戏列表的点击事件
     */
    public String eventTag = "";

    public GameListAdapter(Context context) {
        super(context, 0);
    }

    /**
     * 支持分页，返回一页的大小
     *
     * @return
     */
    protected int getPageSize() {
        // Each page from getNextPage holds at most 45 ids; subclasses may override the size.
        return 45;
    }

    /**
     * 设置事件标签，子类可以设置此属性， 以便在数据统计时统计初这个游戏列表的点击事件
     *
     * @param tag
     * @return
     */
    public GameListAdapter setEventTag(String tag) {
        eventTag = tag;
        return this;
    }

    /**
     * 更新list
     *
     * @param list
     * @return
     */
    public GameListAdapter setItems(List list) {
        // Also clears the displayed rows, so rows from an old list never mix with pages of the new
        // one; the list itself is stored by reference.
        clear();
        items = list;
        return this;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * A null item does nothing; otherwise the details open by gid and the click is reported with
     * this adapter's eventTag.
     */
    public void onItemClick(int position, GameItem item) {
        if (item != null) {
            GCApplication.openGameDetails(item.gid);
            EventReporter.reportEvent(getContext(), "GameListItem_Click",
                    eventTag);
        }
    }

    /**
     * Here the rating layout is always used; a subclass returns false to show the downloads image
     * from bindIcon instead.
     */
    protected boolean useRatingLayout(GameDetail info) {
        return true;
    }

    /**
     * Switches the row to the rating layout, looking up the count text and five stars only on the
     * first rating bind of a holder.
     */
    protected void bindRating(View view, ViewHolder holder, GameDetail detail) {
        try {
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.iconLayout.setVisibility(View.GONE);

            // A null ratingCountText marks a holder whose rating views were never looked up.
            if (holder.ratingCountText == null) {
                holder.ratingCountText = (TextView) view
                        .findViewById(R.id.ratingCount);

                holder.star1 = (ImageView) view.findViewById(R.id.star1);
                holder.star2 = (ImageView) view.findViewById(R.id.star2);
                holder.star3 = (ImageView) view.findViewById(R.id.star3);
                holder.star4 = (ImageView) view.findViewById(R.id.star4);
                holder.star5 = (ImageView) view.findViewById(R.id.star5);
            }

            String formatStr = getContext().getResources().getString(
                    R.string.game_list_item_rating_fmt);
            holder.ratingCountText.setText(String.format(formatStr,
                    detail.rating));

            // Every star is cleared first because a recycled row may still show stars from an
            // earlier game.
            holder.star1.setImageBitmap(null);
            holder.star2.setImageBitmap(null);
            holder.star3.setImageBitmap(null);
            holder.star4.setImageBitmap(null);
            holder.star5.setImageBitmap(null);

            // Stars light at scores 1, 3, 5, 7 and 9. A score of 6 lights three stars, and 9 or
            // more lights all five.
            if (detail.ratingScore >= 1) {
                holder.star1.setImageResource(R.drawable.star_on);
            }
            if (detail.ratingScore >= 3) {
                holder.star2.setImageResource(R.drawable.star_on);
            }
            if (detail.ratingScore >= 5) {
                holder.star3.setImageResource(R.drawable.star_on);
            }
            if (detail.ratingScore >= 7) {
                holder.star4.setImageResource(R.drawable.star_on);
            }
            if (detail.ratingScore >= 9) {
                holder.star5.setImageResource(R.drawable.star_on);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the row to the icon layout and shows the bitmap that NumberBitmapCache returns for
     * the download count.
     */
    protected void bindIcon(ViewHolder holder, GameDetail detail) {
        try {

            holder.iconLayout.setVisibility(View.VISIBLE);
            holder.ratingLayout.setVisibility(View.GONE);

            holder.iconImage.setImageBitmap(NumberBitmapCache.getInstance(
                    getContext()).getNumberBitmap(detail.downloads));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新安装状态
     */
    public void refreshInstalledStates() {
        // Reads the installed state for every row and calls notifyDataSetChanged only if some flag
        // changed, so an unchanged list is not redrawn. Rows without details are skipped.
        try {
            int count = getCount();
            boolean changed = false;
            for (int i = 0; i < count; i++) {
                GameItem item = (GameItem) getItem(i);
                if (item != null && item.getInfo() != null) {
                    boolean installed = InstalledAppManager.getInstance()
                            .isInstalled(item.getInfo().packageName);
                    if (item.installed != installed) {
                        changed = true;
                        item.installed = installed;
                    }
                }
            }
            if (changed) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An installed game is launched, except that a hidden game whose extraInfo package is
     * installed launches that package instead. Otherwise the best market opens on the game's
     * package with the referrer string. Both branches report a DirectActionBtn_Click event with
     * the action prefixed to eventTag, and any failure is only logged.
     */
    public void onDirectAction(int position, GameItem item) {
        try {
            GameDetail info = item.getInfo();

            if (PackageUtils.isPackageInstalled(getContext(),
                    info.packageName)) {
                String launchPackage = info.packageName;
                if (info.hidden) {
                    if (PackageUtils.isPackageInstalled(getContext(),
                            info.extraInfo)) {
                        launchPackage = info.extraInfo;
                    }

                }
                getContext().startActivity(
                        AppLauncher.getLaunchIntent(getContext(), launchPackage));

                EventReporter.reportEvent(getContext(),
                        "DirectActionBtn_Click",
                        "OpenGame_" + eventTag);

            } else {

                EventReporter.reportEvent(getContext(),
                        "DirectActionBtn_Click",
                        "gotoMarket_" + eventTag);
                MarketLauncher.launchBestMarket(getContext(),
                        item.getInfo().packageName, getContext().getString(
                        R.string.gamecenter_stats_referrer), false);

                // The transition can only be overridden through an Activity context.
                if (getContext() instanceof Activity) {

                    Activity activity = (Activity) getContext();
                    activity.overridePendingTransition(
                            R.anim.game_list_item_favorite_add_in,
                            R.anim.game_list_item_favorite_add_out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List getItems() {
        return items;
    }

    /**
     * 获取下一页
     *
     * @return 没有下一页时返回null
     */
    public List getNextPage() {
        // Finds where the shown rows end by locating the gid of the last shown row in items and
        // starting just after it. With no rows shown, or a gid not found in items, the page starts
        // at 0.
        if (items == null) {
            return null;
        }
        int curCount = getCount();
        int itemCount = items.size();
        int offset = 0;
        if (curCount > 0) {
            GameItem item = (GameItem) getItem(curCount - 1);
            int lastGid = item.gid;
            for (int i = 0; i < itemCount; i++) {
                if (((Integer) items.get(i)).intValue() == lastGid) {
                    offset = i + 1;
                    break;
                }
            }
        }

        int fromIndex = offset;
        int toIndex = fromIndex + getPageSize();
        // Example: with 100 ids and the one at index 44 shown last, offset is 45 and the page
        // covers 45 to 90. The next call asks for 90 to 135, cut to 90 to 100. After that 100
        // equals 100 and null ends paging.
        if (toIndex >= itemCount) {
            toIndex = itemCount;
        }
        if (fromIndex == toIndex) {
            return null;
        } else {
            // The page is a subList view into items rather than a copy.
            return items.subList(fromIndex, toIndex);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // New rows are inflated with the application context and get a holder stored as the view
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            view = View.inflate(GCApplication.getContext(),
                    R.layout.game_list_item, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.title = (TextView)
                    view.findViewById(R.id.title);

            holder.subtitle = (TextView)
                    view.findViewById(R.id.subtitle);
            holder.favoriteView = view
                    .findViewById(R.id.favorite);
            holder.rowBackground = view
                    .findViewById(R.id.row_background);
            holder.rowOverlay = view
                    .findViewById(R.id.row_overlay);

            holder.iconLayout = view.findViewById(R.id.icon_layout);
            holder.ratingLayout = view.findViewById(R.id.rating_layout);
            holder.iconImage = (ImageView) view.findViewById(R.id.coin);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        GameItem item = (GameItem) getItem(position);
        GameDetail info = item.getInfo();
        // The description field serves as both the icon view's tag and the image source passed to
        // ImageLoaderHelper.
        holder.icon.setTag(info.description);
        ImageLoaderHelper.getInstance().showImage(info.description,
                holder.icon);

        holder.title.setText(info.name);

        String verformatStr = getContext().getResources().getString(
                R.string.game_list_item_version_fmt);
        holder.subtitle.setText(String.format(verformatStr, info.versionCode));

        if (useRatingLayout(info)) {
            bindRating(view, holder, info);
        } else {
            bindIcon(holder, info);
        }

        if (item.installed) {
            holder.favoriteView.setBackgroundResource(R.drawable.btn_uninstall);
        } else {
            holder.favoriteView
                    .setBackgroundResource(R.drawable.btn_download_install_game_hitro_bg);
        }

        // Listeners are replaced on every bind so a recycled view acts on its current position and
        // item; the long-click listener is cleared for the same reason.
        holder.favoriteView.setOnClickListener(new ActionClickListener(this,
                position, item));

        view.setOnLongClickListener(null);

        view.setOnClickListener(new ItemClickListener(this, position, item));

        try {
            // Even positions use the rb and ro backgrounds and odd ones use lb and lo, so
            // neighbouring rows alternate.
            if (position % 2 == 0) {
                holder.rowBackground
                        .setBackgroundResource(R.drawable.game_list_item_rb);
                holder.rowOverlay
                        .setBackgroundResource(R.drawable.game_list_item_ro);
            } else {
                holder.rowBackground
                        .setBackgroundResource(R.drawable.game_list_item_lb);
                holder.rowOverlay
                        .setBackgroundResource(R.drawable.game_list_item_lo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
