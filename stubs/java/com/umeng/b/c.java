package com.umeng.b;

import android.content.Context;

/**
 * Stand-in for Umeng's update agent. There is no update service here, so every check answers
 * "no update" (status 1) to the registered listener.
 */
public class c {

    private static e listener;

    public static void setUpdateListener(e l) {
        listener = l;
    }

    public static void update(Context context) {
        forceUpdate(context);
    }

    public static void forceUpdate(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null); // 1 = no update
        }
    }
}
