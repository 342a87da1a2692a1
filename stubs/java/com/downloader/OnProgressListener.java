// Stand-in for PRDownloader's com.downloader.OnProgressListener (not served by any registry here).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
