/*
 * Stand-in for OkRx 0.1.x's RxAdapter (com.lzy.okrx), the RxJava 1 call adapter of OkGo 2.x:
 * an Observable that runs the request on Schedulers.io() when subscribed and emits the converted
 * body (for any HTTP status); a transport failure is emitted as an error.
 */
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public <C> Observable<T> adapt(final BaseRequest<?> request, final Converter<C> converter) {
        return Observable.fromCallable(() -> {
            try (Response response = request.getRawCall().execute()) {
                @SuppressWarnings("unchecked")
                T result = (T) converter.convertSuccess(response);
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }
}
