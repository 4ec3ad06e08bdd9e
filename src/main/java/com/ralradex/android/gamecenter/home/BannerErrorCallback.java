package com.ralradex.android.gamecenter.home;

import android.view.View;

import com.ralradex.android.gamecenter.R;
import com.ralradex.android.gamecenter.request.DataLoadedListener;
import com.ralradex.android.gamecenter.net.RequestTask;

/**
 * Hides the banner container when the banner load fails. It does nothing once the fragment has no activity.
 */
class BannerErrorCallback implements DataLoadedListener {
    final PagerFragment outer;
    BannerErrorCallback(PagerFragment outer) {
        this.outer = outer;
    }
    @Override
    public void run(RequestTask task, Object data) {
        if (outer.getActivity() != null) {
            outer.getActivity().findViewById(R.id.banner_pager_container).setVisibility(View.GONE);
        }
    }
}
