/*
 * Stand-in helper for the OkGo / okhttputils replacements (not part of either library): sends
 * requests for the placeholder host "api.example" to the host named by the system property
 * "api.host" (for example a local test server), keeping path and query. Unset, URLs go as written.
 */
package com.lzy.okgo;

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
}
