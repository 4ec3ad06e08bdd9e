package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng analytics agent (events, page and session tracking, online parameters),
 * an outside service that is not available here. Events are kept in a list and sent nowhere.
 * updateOnlineConfig fetches the app's online parameters in the background from the local server
 * (oc.umeng.example in stubs/hosts) and keeps them in the app's preferences, so a later read (and
 * a later launch) gets what an earlier fetch brought.
 */
public class MobclickAgent {

    static final String ONLINE_CONFIG_URL = "http://oc.umeng.example/online_config?package=";
    static final String ONLINE_CONFIG_PREFS = "mobclick_agent_online_setting";

    /** Online parameters set by a test; getConfigParams answers a key held here before the fetched ones. */
    public static final Map<String, String> configParams = new HashMap<String, String>();

    /** Events recorded by onEvent, as "id" or "id:label". */
    public static final List<String> events = new ArrayList<String>();

    public static String getConfigParams(Context context, String key) {
        if (configParams.containsKey(key)) {
            return configParams.get(key);
        }
        return context.getSharedPreferences(ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void updateOnlineConfig(Context context) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(ONLINE_CONFIG_URL
                        + URLEncoder.encode(app.getPackageName(), "UTF-8")).openStream()) {
                    JSONObject params = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    SharedPreferences.Editor editor = app.getSharedPreferences(ONLINE_CONFIG_PREFS,
                            Context.MODE_PRIVATE).edit();
                    for (Iterator<String> keys = params.keys(); keys.hasNext();) {
                        String key = keys.next();
                        editor.putString(key, params.getString(key));
                    }
                    editor.commit();
                } catch (Exception e) {
                    // no parameters this time: the ones kept from an earlier fetch stay
                }
            }
        }).start();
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
