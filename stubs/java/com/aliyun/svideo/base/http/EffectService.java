/*
 * Plain stand-in for the Aliyun short-video demo's EffectService (com.aliyun.svideo.base.http):
 * setAppInfo accepts the values and ignores them; no effect resources are fetched.
 */
package com.aliyun.svideo.base.http;

public class EffectService {
    private EffectService() {
    }

    public static void setAppInfo(String appName, String packageName, String signature, long versionCode) {
    }
}
