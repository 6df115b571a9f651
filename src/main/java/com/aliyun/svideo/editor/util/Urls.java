/*
 * Base server address and the relative publish path, which HttpNetUtil joins into one URL.
 */
package com.aliyun.svideo.editor.util;

public class Urls {
    public final static String SERVER = "https://api.example/enough-api/";
    //发表作品接口
    public static String PUBLISH_WORKS = "api/video/video";
}
