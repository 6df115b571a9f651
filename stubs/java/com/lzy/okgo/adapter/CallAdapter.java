/*
 * Stand-in for OkGo 2.x's call adapter (com.lzy.okgo.adapter): turns a request and a converter
 * into the caller's call type R (for the app, an rx Observable from com.lzy.okrx.RxAdapter).
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

public interface CallAdapter<R> {
    <T> R adapt(BaseRequest<?> request, Converter<T> converter);
}
