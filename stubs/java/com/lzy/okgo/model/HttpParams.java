/*
 * Stand-in for OkGo 2.x's request parameters (com.lzy.okgo.model): parameters are accepted and
 * ignored, as the app builds these but never attaches them to a request.
 */
package com.lzy.okgo.model;

public class HttpParams {
    public HttpParams() {
    }

    /**
     * OkGo sends these as query or form fields; here they are dropped.
     */
    public void put(String key, String value, boolean... isReplace) {
    }
}
