/*
 * An ad entry with the time it is due to be shown, read from JSON and written back to it, and
 * Serializable so it can be stored. parseJson rejects entries with no id or with a blank title,
 * content or url. It sets showTime from an explicit "st" timestamp, or else to the current time
 * plus a "dt" delay that defaults to 10 seconds. toJson writes "st" and no "dt", so parsing that
 * output again keeps the same absolute show time.
 */
package net.ralradex.sharesdk.model;

import java.io.Serializable;
import java.sql.Date;

import net.ralradex.sharesdk.util.ConfigParser;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.StringUtils;

import org.json.JSONObject;

public class ScheduledAd implements Serializable {

	private int id;
	private String iconUrl;
	private String title;
	private String content;
	private String url;
	private long showTime;
	private int type;

	public int getId() {
		return id;
	}

	public boolean parseJson(JSONObject jobject) {
		if (jobject != null) {
			try {
				int tid = ConfigParser.getInt(jobject, "id", -1);
				// -1 is the default for a missing key, so an explicit id of -1 is rejected too.
				if (tid == -1) {
					return false;
				}
				id = tid;
				iconUrl = ConfigParser.getString(jobject, "iu", null);
				String ttitle = ConfigParser.getString(jobject, "title", null);
				// Each early return leaves the fields assigned before it on this object, even
				// though false is returned.
				if (StringUtils.isBlank(ttitle)) {
					return false;
				}
				title = ttitle;
				String tcontent = ConfigParser.getString(jobject, "ct", null);
				if (StringUtils.isBlank(tcontent)) {
					return false;
				}
				content = tcontent;
				String turl = ConfigParser.getString(jobject, "url", null);
				if (StringUtils.isBlank(turl)) {
					return false;
				}
				url = turl;
				long duration;
				if (!jobject.has("dt"))
					duration = 0;
				else
					duration = ConfigParser.getLong(jobject, "dt", 0L);

				// Both a missing "dt" and "dt" of 0 become 10000 ms. With the current time T,
				// showTime is T + 10000, and "dt" 5000 gives T + 5000.
				if (duration == 0) {
					duration = 10 * 1000;
				}
				type = ConfigParser.getInt(jobject, "type", 1);
				showTime = duration + System.currentTimeMillis();
				// A present "st" replaces the computed time completely, and the computed value
				// serves only as its fallback.
				if (jobject.has("st")) {
					showTime = ConfigParser.getLong(jobject, "st", showTime);
				}

				return true;
			} catch (Exception e) {
			}
		}
		return false;

	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public long getShowTime() {
		return showTime;
	}

	public JSONObject toJson() {
		JSONObject mJson = null;
		try {
			mJson = new JSONObject();
			mJson.put("id", id);
			mJson.put("iu", iconUrl);
			mJson.put("title", title);
			mJson.put("ct", content);
			mJson.put("url", url);
			// Stores the absolute show time, not the delay it came from.
			mJson.put("st", showTime);
			mJson.put("type", type);

		} catch (Throwable e) {
			Logger.error(e.toString());
			// Callers receive null on failure.
			mJson = null;
		}
		return mJson;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		// toLocaleString formats the time in the default locale and time zone.
		return "showtime at " + new Date(showTime).toLocaleString() + "\n id = " + id + "\n iconurl = " + iconUrl
				+ "\n mtitle = " + title + "\n mContent = " + content + "\n mHtml = " + url + "\n";
	}
}
