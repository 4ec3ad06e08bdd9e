package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent (events, page and session tracking, online parameters),
 * an outside service that is not available here. Events are kept in a list; online parameters
 * are whatever configParams holds (empty by default), nothing is sent anywhere.
 */
public class MobclickAgent {

    /** Online parameters by key; getConfigParams answers from here. */
    public static final Map<String, String> configParams = new HashMap<String, String>();

    /** Events recorded by onEvent, as "id" or "id:label". */
    public static final List<String> events = new ArrayList<String>();

    public static String getConfigParams(Context context, String key) {
        return configParams.get(key);
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
