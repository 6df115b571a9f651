/*
 * Logs every failure and response body under the MyStringCallBack tag; id is the request id that
 * OkHttpUtils passes through.
 */
package com.torrivo.svideo.util.net;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * String callback for HttpUtil's uploads. The base bodies only log; callers override both methods
 * and call super before showing their own result.
 */
public class MyStringCallBack extends StringCallback {
    private static final String TAG = "MyStringCallBack";

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the exception's toString is logged, not its stack trace.
        Log.d(TAG, "onError: " + e);
    }

    @Override
    public void onResponse(String response, int id) {
        Log.d(TAG, "onResponse: " + response);
    }
}
