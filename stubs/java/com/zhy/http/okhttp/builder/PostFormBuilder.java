/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder): a POST of form fields,
 * sent as multipart/form-data when files are given (each under its field name, with its map key
 * as file name), else as a url-encoded form.
 */
package com.zhy.http.okhttp.builder;

import com.lzy.okgo.ApiHost;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private Map<String, String> params = new LinkedHashMap<>();
    private List<FileInput> files = new ArrayList<>();

    public PostFormBuilder() {
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Replaces the form fields; null means none. */
    public PostFormBuilder params(Map<String, String> params) {
        // Copies the map and treats null as empty, unlike the library, which keeps the caller's
        // map as given.
        this.params = params == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(params);
        return this;
    }

    /** Replaces the files: each map entry is sent under the field key with the entry's key as file name. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        this.files = new ArrayList<>();
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                this.files.add(new FileInput(key, entry.getKey(), entry.getValue()));
            }
        }
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FileInput input : files) {
                // Builds each file part with ApiHost.fileBody, where the library guesses the media
                // type from the file name.
                multipart.addFormDataPart(input.key, input.filename, ApiHost.fileBody(input.filename, input.file));
            }
            body = multipart.build();
        }
        // Passes the URL through ApiHost.rewrite, which the library does not do.
        Request request = new Request.Builder().url(ApiHost.rewrite(url)).post(body).build();
        return new RequestCall(request);
    }

    private static class FileInput {
        private final String key;
        private final String filename;
        private final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
