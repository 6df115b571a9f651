/*
 * Stand-in for OkGo 2.x's PutRequest (com.lzy.okgo.request): a non-generic PUT request.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.put(generateRequestBody()).build();
    }
}
