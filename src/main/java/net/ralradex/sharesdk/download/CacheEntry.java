/*
 * Holds what was stored for one URL: its Last-Modified and ETag validators and the path of the
 * saved copy. DownloadTask sends the validators as a conditional request and copies the file at
 * the path when the server answers 304.
 */
package net.ralradex.sharesdk.download;

public class CacheEntry {
    private String url;
    private String lastModified;
    private String etag;
    private String filePath;


    public CacheEntry() {
    }

    public CacheEntry(String url, String lastModified, String etag, String filePath) {
        this.url = url;
        this.lastModified = lastModified;
        this.etag = etag;
        this.filePath = filePath;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        // Gives the URL when one is set, otherwise Object's default class-and-hash string.
        if (url != null) {
            return url;
        }
        return super.toString();
    }
}
