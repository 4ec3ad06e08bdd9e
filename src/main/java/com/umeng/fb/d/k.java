/*
 * Holds a user profile of an age group, a gender and two string maps (contact and remark), read
 * from a JSONObject and written back to one by toJson. The JSON constructor fills fields from
 * optional keys, so a missing key leaves the default. toJson writes only fields that carry a
 * value, so defaults drop out of a round trip. Getters return the stored maps themselves, and
 * setters replace them wholesale.
 */
package com.umeng.fb.d;

import com.umeng.common.a_2;
import com.umeng.common.util.b;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class k {
    
    private static final String TAG = k.class.getName();
    /**
     * -1 means unset; toJson omits age_group while the value is -1 or lower.
     */
    int ageGroup = -1;
    Map contact;
    String gender = "";
    Map remark;

    /**
     * Starts with empty maps, not null, so callers can put into what the getters return.
     */
    public k() {
        contact = new HashMap();
        remark = new HashMap();
    }

    k(JSONObject jsonobject)
        throws JSONException {
        // optInt falls back to -1 when age_group is missing, matching the unset default.
        ageGroup = jsonobject.optInt("age_group", -1);
        gender = jsonobject.optString("gender", "");
        contact = new HashMap();
        remark = new HashMap();
        JSONObject contactJson = jsonobject.optJSONObject("contact");
        if (contactJson != null) {
            String key;
            // Copies every key of the contact object into the map; the put runs in the loop
            // update, after the body has read the key from the iterator.
            for (Iterator iterator = contactJson.keys(); iterator.hasNext(); contact.put(key, contactJson.getString(key)))
                key = (String) iterator.next();

        }
        JSONObject remarkJson = jsonobject.optJSONObject("remark");
        // Logs the raw remark object; String.valueOf yields "null" when remark is absent.
        a_2.c(TAG, String.valueOf(remarkJson));
        if (remarkJson != null) {
            String key;
            for (Iterator iterator = remarkJson.keys(); iterator.hasNext(); remark.put(key, remarkJson.getString(key)))
                key = (String) iterator.next();

        }
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public Map getContact() {
        return contact;
    }

    public String getGender() {
        return gender;
    }

    public Map getRemark() {
        return remark;
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setContact(Map map) {
        contact = map;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRemark(Map map) {
        remark = map;
    }

    public JSONObject toJson() {
        JSONObject jsonobject = new JSONObject();
        try {
            // Example: ageGroup 2 is written, while the default -1 is skipped.
            if (ageGroup > -1)
                jsonobject.put("age_group", ageGroup);
            // gender is written only when b.d returns false for it.
            if (!b.d(gender))
                jsonobject.put("gender", gender);
            // A null or empty map is left out, so the contact key never appears with an empty
            // object.
            if (contact != null && contact.size() > 0) {
                JSONObject contactJson = new JSONObject();
                java.util.Map.Entry entry;
                for (Iterator iterator = contact.entrySet().iterator(); iterator.hasNext(); contactJson.put((String) entry.getKey(), entry.getValue()))
                    entry = (java.util.Map.Entry) iterator.next();

                jsonobject.put("contact", contactJson);
            }
            if (remark != null && remark.size() > 0) {
                JSONObject remarkJson = new JSONObject();
                java.util.Map.Entry entry;
                for (Iterator iterator = remark.entrySet().iterator(); iterator.hasNext(); remarkJson.put((String) entry.getKey(), entry.getValue()))
                    entry = (java.util.Map.Entry) iterator.next();

                jsonobject.put("remark", remarkJson);
            }
        }
        catch (JSONException jsonexception) {
            // A put failure is printed and the partly built object is still returned.
            jsonexception.printStackTrace();
        }
        return jsonobject;
    }
}
