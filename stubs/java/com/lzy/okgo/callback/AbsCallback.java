/*
 * Stand-in for OkGo 2.x's AbsCallback (com.lzy.okgo.callback): converts the response off the main
 * thread (as a Converter) and receives the outcome on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    /**
     * OkGo's onBefore, onAfter and upProgress hooks are absent here.
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /** call and response are null when the failure came before them. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** progress runs from 0 to 1; networkSpeed is in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
