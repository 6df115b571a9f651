/*
 * Stand-in for OkGo 2.x's base request (com.lzy.okgo.request): builds an OkHttp request with the
 * given headers and runs it either as an adapted call (getCall) or with a callback (execute).
 * Only the members the app calls, plus what the replacement needs internally.
 */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.ApiHost;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected String url;
    protected Object tag;
    protected HttpHeaders headers = new HttpHeaders();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /** The OkHttp request of this kind (method and body), from a builder carrying URL and headers. */
    protected abstract Request generateRequest(Request.Builder builder);

    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder().url(ApiHost.rewrite(url));
        for (Map.Entry<String, String> entry : headers.getHeadersMap().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** A new OkHttp call for this request on OkGo's client. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(newRequestBuilder()));
    }

    public <T, E> E getCall(Converter<T> converter, CallAdapter<E> adapter) {
        return adapter.adapt(this, converter);
    }

    /**
     * Runs the call on a background thread. A 2xx response is converted by the callback there and
     * handed to onSuccess on the main thread; a transport failure, another status or a failed
     * conversion goes to onError on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService()
                .execute(() -> runCall(callback));
    }

    private <T> void runCall(final AbsCallback<T> callback) {
        Handler delivery = OkGo.getInstance().getDelivery();
        Call call = null;
        Response response = null;
        try {
            call = getRawCall();
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            final T result = callback.convertSuccess(response);
            final Call successCall = call;
            final Response successResponse = response;
            delivery.post(() -> callback.onSuccess(result, successCall, successResponse));
        } catch (final Exception e) {
            final Call errorCall = call;
            final Response errorResponse = response;
            delivery.post(() -> callback.onError(errorCall, errorResponse, e));
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
