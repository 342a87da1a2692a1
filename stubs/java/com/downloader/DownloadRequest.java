// Stand-in for PRDownloader's com.downloader.request.DownloadRequest (not served by any registry
// here). Downloads over HTTP on a background thread into dirPath/fileName.temp, renamed to
// dirPath/fileName when complete. Pause stops the thread and keeps the partial file; resume asks
// for the rest with a Range header and appends; cancel deletes the partial file. Listeners run on
// the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL on a daemon thread into a .temp file beside the target and renames it to the
 * target when done; start registers the request under a fresh id and deletes any old temp file,
 * pause joins the thread and keeps the partial file, resume starts a new thread that asks for the
 * rest with a Range header and appends only on a 206 reply, and cancel joins the thread and
 * deletes the partial file.
 */
public final class DownloadRequest {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final File tempFile;
    private final File file;
    private int downloadId;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private volatile boolean stopped;
    private Thread thread;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        downloadId = PRDownloader.newId();
        PRDownloader.requests.put(downloadId, this);
        tempFile.delete();
        run();
        return downloadId;
    }

    synchronized void pause() {
        if (thread == null) return;
        stopThread();
        if (onPauseListener != null) mainHandler.post(onPauseListener::onPause);
    }

    synchronized void resume() {
        if (thread == null) run();
    }

    synchronized void cancel() {
        stopThread();
        PRDownloader.requests.remove(downloadId);
        tempFile.delete();
        if (onCancelListener != null) mainHandler.post(onCancelListener::onCancel);
    }

    private void stopThread() {
        // No disconnect here: it waits for the download thread's read to return. Reads time out
        // every 500 ms, so the thread sees the flag and ends.
        stopped = true;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void run() {
        stopped = false;
        if (onStartOrResumeListener != null) mainHandler.post(onStartOrResumeListener::onStartOrResume);
        thread = new Thread(this::download, "PRDownloader-" + downloadId);
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        try {
            long downloaded = tempFile.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(500);
            if (downloaded > 0) connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            int code = connection.getResponseCode();
            if (code >= 400) throw new java.io.IOException("HTTP " + code);
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) downloaded = 0;
            long length = connection.getContentLengthLong();
            long totalBytes = length < 0 ? -1 : downloaded + length;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(tempFile, append)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while (!stopped) {
                    try {
                        read = in.read(buffer);
                    } catch (java.net.SocketTimeoutException e) {
                        continue;
                    }
                    if (read == -1) break;
                    out.write(buffer, 0, read);
                    downloaded += read;
                    Progress progress = new Progress(downloaded, totalBytes);
                    if (onProgressListener != null) mainHandler.post(() -> onProgressListener.onProgress(progress));
                }
            } finally {
                connection.disconnect();
            }
            if (stopped) return;
            file.delete();
            if (!tempFile.renameTo(file)) throw new java.io.IOException("rename failed: " + file);
            PRDownloader.requests.remove(downloadId);
            mainHandler.post(onDownloadListener::onDownloadComplete);
        } catch (Exception e) {
            if (stopped) return;
            Log.w("PRDownloader", "download failed: " + url, e);
            PRDownloader.requests.remove(downloadId);
            mainHandler.post(() -> onDownloadListener.onError(new Error()));
        }
    }
}
