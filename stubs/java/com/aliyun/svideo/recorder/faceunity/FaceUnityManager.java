/*
 * Plain stand-in for the Aliyun short-video demo's FaceUnityManager
 * (com.aliyun.svideo.recorder.faceunity): setUp is a no-op; there is no beauty engine here.
 */
package com.aliyun.svideo.recorder.faceunity;

import android.content.Context;

public class FaceUnityManager {
    private static FaceUnityManager instance;

    private FaceUnityManager() {
    }

    public static synchronized FaceUnityManager getInstance() {
        if (instance == null) {
            instance = new FaceUnityManager();
        }
        return instance;
    }

    public void setUp(Context context) {
    }
}
