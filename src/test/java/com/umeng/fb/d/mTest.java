/*
 * Round-trips an m through toJson and a reparsed JSON text, and expects the constructor's four
 * arguments back in the fields read below, with i.NEW_FEEDBACK in g. It then expects a
 * JSONException once the type key reads REPLY.
 */
package com.umeng.fb.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class mTest {

	@Test
	public void newFeedbackSurvivesItsJsonAndOtherTypesAreRefused() throws Exception {
		m feedback = new m("fb-1", "The game list is empty", "user-7", "2014-03-02 10:00");
		JSONObject json = new JSONObject(feedback.toJson().toString());
		m back = new m(json);
		assertEquals("fb-1", back.thread);
		assertEquals("fb-1", back.b);
		assertEquals("The game list is empty", back.c);
		assertEquals("user-7", back.d);
		assertEquals("2014-03-02 10:00", back.e);
		assertEquals(i.NEW_FEEDBACK, back.g);
		// Only the type key changes, so the exception can come from that value alone.
		json.put("type", "REPLY");
		try {
			new m(json);
			fail("a reply read as new feedback");
		} catch (JSONException expected) {
		}
	}
}
