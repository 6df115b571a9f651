/*
 * Stand-in for OkGo 2.x's DeleteRequest (com.lzy.okgo.request): a non-generic DELETE request
 * without a body.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class DeleteRequest extends BaseRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.delete().build();
    }
}
