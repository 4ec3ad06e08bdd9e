/*
 * Round-trips a k through toJson and the JSONObject constructor. The age group, gender, contact
 * map and remark map that were set must come back equal. An unset k must give an object with no
 * keys, which reads back as -1 and an empty gender.
 */
package com.umeng.fb.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class kTest {

	@Test
	public void userInfoSurvivesItsJson() throws Exception {
		k user = new k();
		user.setAgeGroup(3);
		user.setGender("female");
		Map<String, String> contact = new HashMap<String, String>();
		contact.put("email", "ann@example.com");
		contact.put("phone", "555 0100");
		user.setContact(contact);
		Map<String, String> remark = new HashMap<String, String>();
		remark.put("device", "tablet");
		user.setRemark(remark);
		// Parsing the printed text, rather than reusing the returned object, makes the check pass
		// through the JSON string form.
		k back = new k(new JSONObject(user.toJson().toString()));
		assertEquals(3, back.getAgeGroup());
		assertEquals("female", back.getGender());
		// The maps are compared entry by entry, so both keys and values must survive.
		assertEquals(contact, back.getContact());
		assertEquals(remark, back.getRemark());

		// what is unset is left out and comes back as the defaults
		JSONObject empty = new k().toJson();
		assertFalse(empty.toString(), empty.keys().hasNext());
		assertEquals(-1, new k(empty).getAgeGroup());
		assertEquals("", new k(empty).getGender());
	}
}
