// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader), which no
// registry here serves. Only the members the app calls: download, pause, resume, cancel, cancelAll.
package com.downloader;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps live requests by id, taken from a counter starting at 1; pause, resume and cancel ignore
 * ids not in the map.
 */
public final class PRDownloader {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static int newId() {
        return nextId.getAndIncrement();
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.cancel();
    }

    public static void cancelAll() {
        for (DownloadRequest request : new ArrayList<>(requests.values())) request.cancel();
    }
}
