/*
 * Holds one ad entry read from JSON with short keys: "iu" for the icon URL and "ct" for content,
 * alongside id, title, url and type. parseJson applies the defaults given to ConfigParser (-1 id,
 * type 1, null strings) and checks no field. It returns false for null input or when a
 * ConfigParser call throws, and any fields already assigned keep their values.
 */
package net.ralradex.sharesdk.model;

import net.ralradex.sharesdk.util.ConfigParser;

import org.json.JSONObject;

public class AdItem {

	private int id;
	private String iconUrl;
	private String title;
	private String content;
	private String url;
	private int type;

	public String getIconUrl() {
		return iconUrl;
	}

	public boolean parseJson(JSONObject jobject) {
		if (jobject != null) {
			try {
				id = ConfigParser.getInt(jobject, "id", -1);
				iconUrl = ConfigParser.getString(jobject, "iu", null);
				title = ConfigParser.getString(jobject, "title", null);
				content = ConfigParser.getString(jobject, "ct", null);
				url = ConfigParser.getString(jobject, "url", null);
				type = ConfigParser.getInt(jobject, "type", 1);
				// True even when the fields hold only their defaults, unlike ScheduledAd, which
				// rejects blank values.
				return true;
			} catch (Exception e) {
			}
		}
		return false;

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

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		// The url field is labelled "mHtml" in this text.
		return " id = " + id + "\n iconurl = " + iconUrl + "\n mtitle = " + title + "\n mContent = " + content
				+ "\n mHtml = " + url + "\n";
	}
}
