/*
 * Acts as the process entry for hot patching. In attachBaseContext, before any onCreate, it
 * installs MultiDex, configures the patch manager and asks it to fetch and load a new patch. The
 * @SophixEntry annotation on the nested stub names MileApplication as the application class run
 * afterwards.
 */
package com.torrivo.svideo.MiLeApplication;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * SophixStubApplication 用于初始化Sophix；
 * 真正的Application由 RealApplicationStub 上的 SophixEntry 指定
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before initSophix, so classes outside the primary dex can already be loaded
        // while patching starts.
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Used as the reported app version if the package lookup throws; the exception is
        // swallowed silently.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
        // Called after initialize(), so the manager is fully configured before it queries for a
        // patch.
        instance.queryAndLoadNewPatch();
    }


    @SophixEntry(MileApplication.class)
    static class RealApplicationStub {
    }
}
