/*
 * Stand-in for OkGo 2.x's request parameters (com.lzy.okgo.model): a plain holder. The app
 * builds these but never attaches them to a request.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    /** isReplace is accepted for the library's shape and ignored: a key keeps its last value. */
    public void put(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public Map<String, String> getUrlParamsMap() {
        return urlParamsMap;
    }
}
