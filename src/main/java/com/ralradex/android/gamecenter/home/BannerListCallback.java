/*
 * Success handler for the banner request: it passes the loaded list to the PagerFragment's
 * adapter. If the fragment still has an activity, it shows the banner container and starts
 * auto-scrolling for a non-empty list, or hides the container for an empty one. Any failure is
 * printed and swallowed.
 */
package com.ralradex.android.gamecenter.home;

import android.app.Activity;
import android.view.View;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.request.DataChangedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

import java.util.ArrayList;

class BannerListCallback implements DataChangedListener {
    final PagerFragment outer;
    BannerListCallback(PagerFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run(final RequestTask task, final Object data) {
        try {
            // Data that is not an ArrayList throws a ClassCastException here, which the catch
            // below prints.
            ArrayList items = (ArrayList) data;
            // The adapter is updated before the activity check, so it gets the list even when the
            // fragment is detached.
            outer.adapter.setBanners(items);
            
            Activity activity = outer.getActivity();
            if (activity != null) {
                // A null list throws here after setBanners; the error is only logged and the
                // container visibility is left unchanged.
                if (items.size() > 0) {
                    activity.findViewById(R.id.banner_pager_container).setVisibility(View.VISIBLE);
                    outer.startAutoScroll();
                } else {
                    activity.findViewById(R.id.banner_pager_container).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
