/*
 * Stand-in helper for the OkGo / okhttputils replacements (not part of either library): sends
 * requests for the placeholder host "api.example" to the host named by the system property
 * "api.host" (for example a local test server), keeping path and query. Unset, URLs go as written.
 * It also builds the body of a multipart file part (fileBody), which both replacements send.
 */
package com.lzy.okgo;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ApiHost {
    public static final String PROPERTY = "api.host";
    public static final String PLACEHOLDER_HOST = "api.example";

    private ApiHost() {
    }

    /**
     * Returns "http://" + api.host + path and query when the URL's host is api.example (http or
     * https) and the property is set; otherwise the URL unchanged.
     */
    public static String rewrite(String url) {
        String target = System.getProperty(PROPERTY);
        if (url == null || target == null || target.isEmpty()) {
            return url;
        }
        String rest;
        if (url.regionMatches(true, 0, "http://", 0, 7)) {
            rest = url.substring(7);
        } else if (url.regionMatches(true, 0, "https://", 0, 8)) {
            rest = url.substring(8);
        } else {
            return url;
        }
        int end = rest.length();
        for (int i = 0; i < rest.length(); i++) {
            char c = rest.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                end = i;
                break;
            }
        }
        if (!PLACEHOLDER_HOST.equalsIgnoreCase(rest.substring(0, end))) {
            return url;
        }
        return "http://" + target + rest.substring(end);
    }

    /**
     * The file's contents, with the content type guessed from fileName, or
     * application/octet-stream when none is known.
     */
    public static RequestBody fileBody(String fileName, File file) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
    }
}
