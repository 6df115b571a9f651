/*
 * Stand-in for OkGo 2.x's cache mode (com.lzy.okgo.cache): only the constant the app uses.
 * The replacement never caches.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * The library's enum also has DEFAULT, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST and
     * FIRST_CACHE_THEN_REQUEST.
     */
    NO_CACHE
}
