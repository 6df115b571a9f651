/*
 * Stand-in for the Aliyun Sophix hotfix SDK (com.taobao.sophix): a plain Application base for the
 * app's stub application. No hotfix is loaded.
 */
package com.taobao.sophix;

import android.app.Application;

/**
 * Empty here, unlike the SDK's class, which starts the application named by SophixEntry.
 */
public class SophixApplication extends Application {
}
