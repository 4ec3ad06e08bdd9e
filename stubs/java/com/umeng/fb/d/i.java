package com.umeng.fb.d;

/**
 * Stand-in for the Umeng feedback SDK's reply type (read by m): the only type its models use.
 */
public enum i {
    NEW_FEEDBACK
}
