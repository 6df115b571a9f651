/*
 * Application subclass that adds no behavior and keeps the platform's default lifecycle.
 */
package com.aliyun.svideo.editor.util;

import android.app.Application;

public class Applications extends Application {
}
