/*
 * Stand-in for OkGo 2.x's cookie store (com.lzy.okgo.cookie.store): a plain holder that
 * OkGo#setCookieStore keeps; the replacement does not attach it to the client.
 */
package com.lzy.okgo.cookie.store;

public class PersistentCookieStore {
    /**
     * Holds no cookies, unlike OkGo's store, which saves them in SharedPreferences.
     */
    public PersistentCookieStore() {
    }
}
