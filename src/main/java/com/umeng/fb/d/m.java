package com.umeng.fb.d;

import org.json.JSONException;
import org.json.JSONObject;

public class m extends g {

    private static final String j = "thread";
    protected String a;

    public m(String s, String s1, String s2, String s3) {
        super(s, s1, s2, s3, i.NEW_FEEDBACK);
        a = s;
    }

    m(JSONObject jsonobject)
        throws JSONException {
        super(jsonobject);
        if (g != i.NEW_FEEDBACK) {
            throw new JSONException((new StringBuilder(String.valueOf(m.class.getName()))).append(".type must be ").append(i.NEW_FEEDBACK).toString());
        } else {
            a = jsonobject.optString("thread");
            return;
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonobject = super.toJson();
        try {
            jsonobject.put("thread", a);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }
}
