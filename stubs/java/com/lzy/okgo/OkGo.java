/*
 * Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo): a small replacement over OkHttp 3 with
 * only the members the app calls. The timeouts are applied to the client; the context and the
 * cache, retry and cookie settings are accepted and ignored.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient baseClient = new OkHttpClient();
    private OkHttpClient client;
    private long connectTimeout = DEFAULT_MILLISECONDS;
    private long readTimeout = DEFAULT_MILLISECONDS;
    private long writeTimeout = DEFAULT_MILLISECONDS;

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /**
     * The application is not stored, unlike OkGo, whose init keeps the context for later use.
     */
    public static void init(Application application) {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    /** Main-thread handler on which callbacks are delivered. */
    public Handler getDelivery() {
        return delivery;
    }

    /** The client with the current timeouts; rebuilt (sharing pool and dispatcher) after a change. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = baseClient.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        if (this.connectTimeout != connectTimeout) {
            this.connectTimeout = connectTimeout;
            client = null;
        }
        return this;
    }

    public synchronized OkGo setReadTimeOut(long readTimeout) {
        if (this.readTimeout != readTimeout) {
            this.readTimeout = readTimeout;
            client = null;
        }
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long writeTimeout) {
        if (this.writeTimeout != writeTimeout) {
            this.writeTimeout = writeTimeout;
            client = null;
        }
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /**
     * OkGo retries a failed request up to this count; here a request is sent once.
     */
    public OkGo setRetryCount(int retryCount) {
        return this;
    }

    /**
     * OkGo sets the store as the client's cookie jar; here no cookies are kept or sent between
     * requests.
     */
    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        return this;
    }
}
