/*
 * Extends g with a thread string, which toJson writes under "thread" beside whatever g.toJson
 * produces.
 */
package com.umeng.fb.d;

import org.json.JSONException;
import org.json.JSONObject;

public class m extends g {

    private static final String KEY_THREAD = "thread";
    protected String thread;

    public m(String feedbackId, String content, String userId, String datetime) {
        super(feedbackId, content, userId, datetime, i.NEW_FEEDBACK);
        // A newly created item is its own thread, so thread starts as the feedback id.
        thread = feedbackId;
    }

    m(JSONObject jsonobject)
        throws JSONException {
        super(jsonobject);
        // JSON whose g differs from i.NEW_FEEDBACK fails here with JSONException, so only such
        // items may be routed to this constructor.
        if (g != i.NEW_FEEDBACK) {
            throw new JSONException(m.class.getName() + ".type must be " + i.NEW_FEEDBACK);
        } else {
            // optString gives an empty string when thread is absent.
            thread = jsonobject.optString(KEY_THREAD);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonobject = super.toJson();
        try {
            jsonobject.put(KEY_THREAD, thread);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }
}
