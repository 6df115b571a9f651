/*
 * Plain stand-in for the Aliyun short-video demo's DownloaderManager (com.aliyun.svideo.downloader):
 * init is a no-op; nothing is downloaded.
 */
package com.aliyun.svideo.downloader;

import android.content.Context;

public class DownloaderManager {
    private static DownloaderManager instance;

    private DownloaderManager() {
    }

    public static synchronized DownloaderManager getInstance() {
        if (instance == null) {
            instance = new DownloaderManager();
        }
        return instance;
    }

    public void init(Context context) {
    }
}
