/*
 * Runs one HTTP download on an AsyncTask worker thread into a ".tmp" file beside the target, then
 * renames it over the target. A static map of running tasks keyed by target path makes a second
 * task for the same path cancel itself, and cancelTask sets a flag that the copy loop polls.
 * Validators from the CacheManager entry for the URL make the request conditional: a 304 copies
 * the cached file and a 200 streams the body. Progress, speed and the final finish, failure or
 * cancel outcome reach the DownloadListener through AsyncTask's UI-thread callbacks.
 */
package net.ralradex.sharesdk.download;

import android.content.Context;
import android.os.AsyncTask;

import net.ralradex.sharesdk.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadTask extends AsyncTask<DownloadRequest, Integer, Void> {

    DownloadRequest request = null;
    Context context;
    DownloadListener listener;
    int priority;
    String tag;
    String targetPath;
    boolean cancelled = false;
    boolean failed;
    File targetFile;
    int errorCode = 0;
    /**
     * Stays -1 when the server sends no length, so percentages come out negative and none is
     * published before the final 100.
     */
    int contentLength;
    int speed;
    // Tasks currently in progress, keyed by their target path; tasks on other threads share it
    private static Map<String, DownloadTask> runningTasks = Collections.synchronizedMap(new HashMap<String, DownloadTask>());

    public static boolean isRunning(String targetPath) {
        return runningTasks.containsKey(targetPath);
    }

    /**
     * Only raises the flag: the copy loop stops after its next read, no rename happens, and
     * notifyResult reports onLoadCancel. The catch also covers the task leaving the map between
     * the check and the get.
     */
    public static void cancelTask(String targetPath) {
        try {
            if (isRunning(targetPath)) {
                runningTasks.get(targetPath).cancelled = true;
            }
        } catch (Exception e) {
            Logger.error(new Throwable().getStackTrace()[0].toString() + " Exception ", e);
        }
    }

    /**
     * The context given here is replaced by the request's own context once download starts.
     */
    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected Void doInBackground(DownloadRequest... downloadRequests) {
        download(downloadRequests);
        return null;
    }

    protected Void download(DownloadRequest... downloadRequests) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        // Only the first request is used; any further ones are ignored.
        request = downloadRequests[0];
        URL url = request.getUrl();
        context = request.context;
        priority = request.priority;
        targetPath = request.getPath();
        tag = request.getTag();

        // For example, target /data/a.apk downloads into /data/a.apk.tmp, so a partial file never
        // sits at the target path.
        File tempFile = new File(targetPath + ".tmp");
        targetFile = new File(targetPath);


        // putIfAbsent claims the path atomically. A task that loses calls cancel(true), so
        // onCancelled runs instead of onPostExecute, and its remove(path, this) leaves the
        // winner's entry in place.
        if (runningTasks.putIfAbsent(targetPath, this) != null) {
            cancel(true);
        } else {
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }

            // A leftover temp file from an earlier run is replaced by an empty one.
            if (tempFile.exists()) {
                tempFile.delete();
                try {
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returning here leaves both flags false, so notifyResult reports onLoadFinish.
            if (targetFile.exists() && listener != null && listener.onLoadFileExisting(context, request)) {
                return null;
            }

            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                CacheEntry cacheEntry = CacheManager.getInstance(context).getEntry(url.toString());
                if (cacheEntry != null) {
                    // Conditional request so the server can answer 304 for an unchanged file
                    if (!StringUtil.isEmpty(cacheEntry.getLastModified()))
                        connection.setRequestProperty("If-Modified-Since", cacheEntry.getLastModified());
                    if (!StringUtil.isEmpty(cacheEntry.getEtag()))
                        connection.setRequestProperty("If-None-Match", cacheEntry.getEtag());
                }
                int responseCode = connection.getResponseCode();
                switch (responseCode) {
                    // The cached copy is current, so it is copied into the temp file, which then
                    // replaces the target as a download does.
                    case HttpURLConnection.HTTP_NOT_MODIFIED:
                        // Copy the cached copy to the temp file
                        File cacheFile = new File(cacheEntry.getFilePath());
                        // The connection is released before the local copy, which may be large.
                        connection.disconnect();
                        tempFile.delete();
                        bis = new BufferedInputStream(new FileInputStream(cacheFile), 512 * 1024);
                        bos = new BufferedOutputStream(new FileOutputStream(tempFile), 512 * 1024);
                        // Taken from the cached file so percentages work as they do for a network
                        // body.
                        contentLength = (int) cacheFile.length();
                        copyStream(bis, bos);
                        break;
                    case HttpURLConnection.HTTP_OK:
                        bis = new BufferedInputStream(connection.getInputStream(), 512 * 1024);
                        bos = new BufferedOutputStream(new FileOutputStream(tempFile), 512 * 1024);
                        contentLength = connection.getContentLength();
                        copyStream(bis, bos);
                        break;
                    // Any other status, such as 404, is passed to onLoadFailed, and the target is
                    // left as it was.
                    default:
                        failed = true;
                        errorCode = responseCode;

                        break;
                }
            } catch (Exception e) {
                // Exceptions reach onLoadFailed with errorCode still 0.
                Logger.error(new Throwable().getStackTrace()[0].toString() + " Exception ", e);
                failed = true;
            } finally {

                // The streams are closed before the rename below so every buffered byte is in the
                // temp file.
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    // ignored
                }
                if (connection != null) {
                    connection.disconnect();
                }
                if (!cancelled && !failed) {
                    // The old target is deleted first because File.renameTo can fail when the
                    // destination exists.
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    tempFile.renameTo(targetFile);
                }
            }

        }
        return null;
    }

    /**
     * Example: with contentLength 2,000,000, a first 524,288-byte read gives 26.2, truncated to
     * 26, which is published because it exceeds 0.
     */
    private void copyStream(BufferedInputStream bis, BufferedOutputStream bos) throws IOException {
        int len;
        byte[] buffer = new byte[512 * 1024];
        int currentPercent, lastPercent = 0, total = 0;
        long now, lastTime = System.currentTimeMillis();
        int bytes = 0;
        // The flag is checked after each read, so on cancel the chunk just read is dropped
        // unwritten.
        while ((len = bis.read(buffer)) != -1 && !cancelled) {
            bos.write(buffer, 0, len);
            total += len;
            bytes += len;
            currentPercent = (int) (total / 1.0 / contentLength * 100);
            now = System.currentTimeMillis();
            // Progress is published only when the whole percent rises, not on every chunk.
            if (currentPercent - lastPercent > 0) {
                // Speed in KB/s, refreshed at most once per second
                if (now - lastTime > 1000) {
                    // Example: 1,048,576 bytes over 1,500 ms gives 1024 KB × 1000 / 1500 ≈ 682.
                    speed = (int) (bytes * 1.0f / 1024.0f * 1000.0f / (now - lastTime));
                    bytes = 0;
                    lastTime = now;
                }
                publishProgress(currentPercent);
            }
            lastPercent = currentPercent;
        }
        // 100 is also sent when a cancel arrived after every byte was read.
        if (!cancelled || total == contentLength) publishProgress(100);
    }

    @Override
    protected void onCancelled() {
        if (runningTasks != null) runningTasks.remove(targetPath, this);
        if (listener != null) listener.onLoadCancel(context, request);
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        notifyResult(aVoid);
    }

    /**
     * failed is checked before cancelled, so a failed task never reports a cancel.
     */
    protected void notifyResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (runningTasks != null) runningTasks.remove(targetPath, this);
        if (failed) {
            if (listener != null) listener.onLoadFailed(context, request, errorCode);
        } else if (cancelled) {
            if (listener != null) listener.onLoadCancel(context, request);
        } else {
            if (listener != null) listener.onLoadFinish(context, request);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }

    protected void notifyProgress(Integer... values) {
        super.onProgressUpdate(values);
        // The value is a percent, while contentLength is in bytes and speed is the last KB/s
        // computed in copyStream.
        int progress = values[0];
        if (listener != null) listener.onLoadProgress(context, request, progress, contentLength, speed);
    }
}
