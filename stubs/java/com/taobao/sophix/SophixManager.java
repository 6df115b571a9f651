/*
 * Stand-in for the Aliyun Sophix hotfix SDK (com.taobao.sophix): fluent setters that accept their
 * values and ignore them, and no-op initialize/queryAndLoadNewPatch; no patch is ever loaded.
 * Only the members the app calls.
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static SophixManager instance;

    private SophixManager() {
    }

    public static synchronized SophixManager getInstance() {
        if (instance == null) {
            instance = new SophixManager();
        }
        return instance;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    /**
     * Does nothing, unlike the SDK, which loads stored patches here; queryAndLoadNewPatch likewise
     * asks no server.
     */
    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
    }
}
