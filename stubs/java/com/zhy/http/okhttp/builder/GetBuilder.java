/*
 * Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder): the app only creates and
 * stores one, so it has no members.
 */
package com.zhy.http.okhttp.builder;

public class GetBuilder {
    public GetBuilder() {
    }
}
