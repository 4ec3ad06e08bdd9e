package com.umeng.fb.d;

import com.umeng.common.a_2;
import com.umeng.common.util.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class k {
    
    private static final String e = k.class.getName();
    int a = -1;
    Map c;
    String b_3 = "";
    Map d;

    public k() {
        c = new HashMap();
        d = new HashMap();
    }

    k(JSONObject jsonobject)
        throws JSONException {
        a = jsonobject.optInt("age_group", -1);
        b_3 = jsonobject.optString("gender", "");
        c = new HashMap();
        d = new HashMap();
        JSONObject jsonobject1 = jsonobject.optJSONObject("contact");
        if (jsonobject1 != null) {
            String s;
            for (Iterator iterator = jsonobject1.keys(); iterator.hasNext(); c.put(s, jsonobject1.getString(s)))
                s = (String) iterator.next();

        }
        JSONObject jsonobject2 = jsonobject.optJSONObject("remark");
        a_2.c(e, (new StringBuilder()).append(jsonobject2).toString());
        if (jsonobject2 != null) {
            String s1;
            for (Iterator iterator1 = jsonobject2.keys(); iterator1.hasNext(); d.put(s1, jsonobject2.getString(s1)))
                s1 = (String) iterator1.next();

        }
    }

    public int getAgeGroup() {
        return a;
    }

    public Map getContact() {
        return c;
    }

    public String getGender() {
        return b_3;
    }

    public Map getRemark() {
        return d;
    }

    public void setAgeGroup(int i) {
        a = i;
    }

    public void setContact(Map map) {
        c = map;
    }

    public void setGender(String s) {
        b_3 = s;
    }

    public void setRemark(Map map) {
        d = map;
    }

    public JSONObject toJson() {
        JSONObject jsonobject;
        jsonobject = new JSONObject();
        try {
            if (a > -1)
                jsonobject.put("age_group", a);
            if (!b.d(b_3))
                jsonobject.put("gender", b_3);
            if (c != null && c.size() > 0) {
                JSONObject jsonobject1 = new JSONObject();
                java.util.Map.Entry entry;
                for (Iterator iterator = c.entrySet().iterator(); iterator.hasNext(); jsonobject1.put((String) entry.getKey(), entry.getValue()))
                    entry = (java.util.Map.Entry) iterator.next();

                jsonobject.put("contact", jsonobject1);
            }
            if (d != null && d.size() > 0) {
                JSONObject jsonobject2 = new JSONObject();
                java.util.Map.Entry entry1;
                for (Iterator iterator1 = d.entrySet().iterator(); iterator1.hasNext(); jsonobject2.put((String) entry1.getKey(), entry1.getValue()))
                    entry1 = (java.util.Map.Entry) iterator1.next();

                jsonobject.put("remark", jsonobject2);
            }
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }
}
