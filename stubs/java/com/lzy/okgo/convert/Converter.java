/*
 * Stand-in for OkGo 2.x's response converter (com.lzy.okgo.convert): turns an OkHttp response
 * into a value. Called off the main thread.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
