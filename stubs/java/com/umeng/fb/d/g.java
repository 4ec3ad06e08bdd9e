/*
 * Keeps a reply's four strings and type and maps them to and from JSON; an unmatched type name
 * leaves the type null.
 */
package com.umeng.fb.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng feedback SDK's base reply model (the superclass of m): four strings and
 * a type, written to and read back from JSON.
 */
public class g {

    protected String b;
    protected String c;
    protected String d;
    protected String e;
    protected i g;

    public g(String feedbackId, String content, String userId, String datetime, i type) {
        b = feedbackId;
        c = content;
        d = userId;
        e = datetime;
        g = type;
    }

    g(JSONObject jsonobject) throws JSONException {
        b = jsonobject.optString("feedback_id");
        c = jsonobject.optString("content");
        d = jsonobject.optString("user_id");
        e = jsonobject.optString("datetime");
        String type = jsonobject.optString("type");
        for (i t : i.values()) {
            if (t.name().equals(type)) {
                g = t;
            }
        }
    }

    public JSONObject toJson() {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("feedback_id", b);
            jsonobject.put("content", c);
            jsonobject.put("user_id", d);
            jsonobject.put("datetime", e);
            jsonobject.put("type", g);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }
}
