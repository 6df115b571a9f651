/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache): a pass-through
 * with no local proxy and no cache; getProxyUrl returns the URL itself and preLoad does nothing.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public void preLoad(String url, int percentsPreLoad) {
    }
}
