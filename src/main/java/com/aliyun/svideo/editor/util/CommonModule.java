/*
 * Keeps one static Context that init sets and getAppContext returns; a later init call replaces
 * it, and nothing clears it.
 */
package com.aliyun.svideo.editor.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the editor module's helpers (HttpNetUtil reads the token
 * through it). getAppContext() returns null until init has run.
 */
public class CommonModule {
    private static Context appContext;

    /**
     * Stores the Application object itself, which lives as long as the process, so holding it
     * statically ties no Activity to this field.
     */
    public static void init(Application application) {
        appContext = application;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
