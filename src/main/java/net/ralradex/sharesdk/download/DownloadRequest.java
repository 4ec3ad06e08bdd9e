/*
 * Bundles one download's source URL, target path, tag, priority and context, which DownloadTask
 * copies into its own fields when it starts.
 */
package net.ralradex.sharesdk.download;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRequest {
    private URL url;
    private String tag;
    String path;
    public int priority = 0;
    Context context;

    public DownloadRequest(String url, String tag, String targetPath, Context context, int priority) {
        try {
            // On a malformed string the stack trace is printed and url stays null, so
            // DownloadTask's connect throws inside its try and the task reports failure.
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        setTag(tag);
        this.context = context;
        this.path = targetPath;
        this.priority = priority;
    }

    public URL getUrl() {
        return url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {

        return tag;
    }
}
