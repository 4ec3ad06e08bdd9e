/*
 * Callbacks DownloadTask reports to. onLoadFileExisting is asked on the worker thread, and
 * returning true skips the download when the target already exists.
 */
package net.ralradex.sharesdk.download;

import android.content.Context;

public interface DownloadListener {
    void onLoadProgress(Context context, DownloadRequest request, int currentProgress, long totalLength, int speed);

    void onLoadFinish(Context context, DownloadRequest request);

    void onLoadFailed(Context context, DownloadRequest request, int errorCode);

    void onLoadCancel(Context context, DownloadRequest request);

    boolean onLoadFileExisting(Context context, DownloadRequest request);

}
