/*
 * The editor module holds no preference logic of its own; getStringValue is a one-line
 * pass-through to com.torrivo.svideo.util.PreferenceUtil, whose null and missing-key behaviour it
 * inherits.
 */
package com.aliyun.svideo.editor.publish;

import android.content.Context;

/**
 * The editor module's preference reader. It reads the app's own preferences, the ones the login
 * writes "tokenLogin" to.
 */
public class PreferenceUtil {

    public static String getStringValue(Context context, String key) {
        return com.torrivo.svideo.util.PreferenceUtil.getStringValue(context, key);
    }
}
