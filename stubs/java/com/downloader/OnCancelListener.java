// Stand-in for PRDownloader's com.downloader.OnCancelListener (not served by any registry here).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
