/*
 * Plain stand-in for the Aliyun short-video demo's EffectService (com.aliyun.svideo.base.http):
 * setAppInfo keeps the values; no effect resources are fetched.
 */
package com.aliyun.svideo.base.http;

public class EffectService {
    private static String appName;
    private static String packageName;
    private static String signature;
    private static long versionCode;

    private EffectService() {
    }

    public static void setAppInfo(String appName, String packageName, String signature, long versionCode) {
        EffectService.appName = appName;
        EffectService.packageName = packageName;
        EffectService.signature = signature;
        EffectService.versionCode = versionCode;
    }
}
