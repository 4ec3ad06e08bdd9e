package com.umeng.common;

import android.util.Log;

/**
 * Stand-in for the Umeng SDK's internal logger (used by the feedback models in com.umeng.fb.d).
 */
public class a_2 {

    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }
}
