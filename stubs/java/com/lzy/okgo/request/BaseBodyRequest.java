/*
 * Stand-in for OkGo 2.x's request with a body (com.lzy.okgo.request): a JSON body (upJson), a
 * multipart form of files (params(String, File)), or else an empty body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.ApiHost;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    protected String json;
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public BaseBodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(JSONObject jsonObject) {
        this.json = jsonObject == null ? null : jsonObject.toString();
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    /** Accepted and ignored: files are always sent as a multipart form. */
    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(), ApiHost.fileBody(file.getName(), file));
            }
            return builder.build();
        }
        return RequestBody.create(null, new byte[0]);
    }
}
