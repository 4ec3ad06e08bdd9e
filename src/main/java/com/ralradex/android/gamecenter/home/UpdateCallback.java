/*
 * Listener that SettingFragment registers before forcing an update check. For status 1 it shows
 * the setting_update_latest toast and unregisters itself. Any other status does nothing here and
 * leaves the listener registered.
 */
package com.ralradex.android.gamecenter.home;

import com.ralradex.android.gamecenter.GCApplication;
import com.ralradex.android.gamecenter.R;

import net.ralradex.sharesdk.util.ToastUtils;

class UpdateCallback implements com.umeng.b.e {
    final SettingFragment outer;
    UpdateCallback(SettingFragment outer) {
        this.outer = outer;
    }
    @Override
    public void onUpdateReturned(int updateStatus, com.umeng.b.f updateInfo) {
        // UMeng检查完毕
        if (updateStatus == 1) {
            ToastUtils.showToast(outer.getString(R.string.setting_update_latest), GCApplication
                    .getContext());
            com.umeng.b.c.setUpdateListener(null);
        }
    }
    
}
