package com.umeng.common.util;

/**
 * Stand-in for the Umeng SDK's string helper (used by the feedback models in com.umeng.fb.d).
 */
public class b {

    /** True for a null or empty string. */
    public static boolean d(String s) {
        return s == null || s.length() == 0;
    }
}
