/*
 * Builds OkGo requests for the backend. The four method factories each attach a JSON Content-Type
 * header and a "token" header read from preferences under "tokenLogin", and return the request
 * without a body. postNew instead joins a fixed base URL, the api path and the sorted, URL-encoded
 * parameters from mergeArgsAndMakeSign into one URL, and sends two fixed headers. Every factory
 * also rewrites the global OkGo settings, which all requests share.
 */
package com.torrivo.svideo.util.net;

import android.net.Uri;

import com.torrivo.svideo.MiLeApplication.MileApplication;
import com.torrivo.svideo.util.PreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.Map;
import java.util.TreeMap;

public class CommonNetUtils {


    /**
     * 生成新的拼接字符串
     *
     * @param dictionary
     * @return
     */
    private static String mergeArgsAndMakeSign(Map<String, String> dictionary) {
        // TreeMap sorts keys in String order, with uppercase before lowercase, so the result does
        // not depend on the caller's map order. Example: {b=2, a=1} gives
        // "Content-Type=application%2Fx-www-form-urlencoded&a=1&b=2".
        TreeMap<String, String> mapTree = new TreeMap<>();
        // Added before putAll, so a caller entry with the same key replaces this value rather than
        // the reverse.
        mapTree.put("Content-Type","application/x-www-form-urlencoded");
        mapTree.putAll(dictionary);

        String mergeString = "";
        for (Map.Entry<String, String> ent : mapTree.entrySet()) {
            // The separator is written only before the second and later pairs, so the result has
            // no leading or trailing "&"; an empty map still yields the single Content-Type pair.
            if (!mergeString.isEmpty())
                mergeString += "&";
            // Keys and values are URL-encoded, so spaces, "&", "=" and non-ASCII text keep their values.
            mergeString += Uri.encode(ent.getKey()) + "=" + Uri.encode(ent.getValue());
        }
        return mergeString;
    }


    /**
     * Joins the sorted entries as "key:value" pairs separated by "|", skipping the "sign" key and
     * encoding nothing; lowerCase lowers keys and values alike. Example: {a=1, b=X, sign=s} with
     * lowerCase true gives "a:1|b:x", and a null or empty map gives "".
     */
    private static String signatureString(TreeMap<String, String> dictionary, boolean lowerCase) {
        String signatureString = "";
        if (dictionary != null && dictionary.size() >= 1) {
            // 拼接的时候排除"sign"字段
            for (Map.Entry<String, String> ent : dictionary.entrySet()) {
                // The match is exact and case-sensitive, so a key "Sign" is kept.
                if (ent.getKey().equals("sign")) continue;
                if (!signatureString.isEmpty())
                    signatureString += "|";
                signatureString += ent.getKey() + ":" + ent.getValue();
            }
            if (lowerCase) signatureString = signatureString.toLowerCase();
        }
        return signatureString;
    }
    /**
     * Reads the stored login token again on every call, so a token saved after login appears on
     * later requests.
     */
    protected static PutRequest putOkGoRequest(String api) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put("Content-Type", "application/json");
        headers.put("token", PreferenceUtil.getStringValue(MileApplication.getContext(), "tokenLogin"));
        try {
            // These settings live on the shared OkGo instance, so each factory call resets them
            // for every request; 1 * 60 * 1000 is 60000 ms, one minute.
            OkGo.getInstance()
                    .setConnectTimeout(1 * 60 * 1000)    //全局的连接超时时间
                    .setWriteTimeOut(1 * 60 * 1000)      //全局的写入超时时间
                    .setReadTimeOut(1 * 60 * 1000)       //全局的读取超时时间
                    .setCacheMode(CacheMode.NO_CACHE)     //全局缓存模式
                    .setCacheTime(-1)    //设置缓存过期时间
                    .setRetryCount(3)   //设置重连次数
                    .setCookieStore(new PersistentCookieStore());  //cookie持久化存储
        } catch (Exception e) {
            // A failure here is only logged; the request is still built with whatever global
            // settings OkGo already had.
            e.printStackTrace();
        }
        return OkGo.<String>put(api)//
                .headers(headers);
    }

    /**
     * DELETE variant with the same two headers and global setup as putOkGoRequest.
     */
    protected static DeleteRequest deleteOkGoRequest(String api) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put("Content-Type", "application/json");

        headers.put("token", PreferenceUtil.getStringValue(MileApplication.getContext(), "tokenLogin"));
        try {
            OkGo.getInstance()
                    .setConnectTimeout(1 * 60 * 1000)    //全局的连接超时时间
                    .setWriteTimeOut(1 * 60 * 1000)      //全局的写入超时时间
                    .setReadTimeOut(1 * 60 * 1000)       //全局的读取超时时间
                    .setCacheMode(CacheMode.NO_CACHE)     //全局缓存模式
                    .setCacheTime(-1)    //设置缓存过期时间
                    .setRetryCount(3)   //设置重连次数
                    .setCookieStore(new PersistentCookieStore());  //cookie持久化存储
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OkGo.<String>delete(api)//
                .headers(headers);
    }

    /**
     * GET variant with the same two headers and global setup as putOkGoRequest.
     */
    protected static GetRequest getOkGoRequest(String api) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put("Content-Type", "application/json");
        headers.put("token", PreferenceUtil.getStringValue(MileApplication.getContext(), "tokenLogin"));
        try {
            OkGo.getInstance()
                    .setConnectTimeout(1 * 60 * 1000)    //全局的连接超时时间
                    .setWriteTimeOut(1 * 60 * 1000)      //全局的写入超时时间
                    .setReadTimeOut(1 * 60 * 1000)       //全局的读取超时时间
                    .setCacheMode(CacheMode.NO_CACHE)     //全局缓存模式
                    .setCacheTime(-1)    //设置缓存过期时间
                    .setRetryCount(3)   //设置重连次数
                    .setCookieStore(new PersistentCookieStore());  //cookie持久化存储
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OkGo.<String>get(api)//
                .headers(headers);
    }


    /**
     * POST variant with the same token and JSON Content-Type headers.
     */
    protected static PostRequest postOkGoRequest(String api) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put("Content-Type", "application/json");

        headers.put("token", PreferenceUtil.getStringValue(MileApplication.getContext(), "tokenLogin"));

        params.put("commonParamsKey1", "commonParamsValue1");
        params.put("commonParamsKey2", "这里支持中文参数");
        try {
            OkGo.getInstance()
                    .setConnectTimeout(1 * 60 * 1000)    //全局的连接超时时间
                    .setWriteTimeOut(1 * 60 * 1000)      //全局的写入超时时间
                    .setReadTimeOut(1 * 60 * 1000)       //全局的读取超时时间
                    .setCacheMode(CacheMode.NO_CACHE)     //全局缓存模式
                    .setCacheTime(-1)    //设置缓存过期时间
                    .setRetryCount(3)   //设置重连次数
                    .setCookieStore(new PersistentCookieStore());  //cookie持久化存储
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OkGo.<String>post(api)//
                .headers(headers);
    }


    /**
     * The URL is the base URL + api + "?" + the merged, sorted parameters. The merge always adds
     * Content-Type, so the query string is never empty. Example: api "x" with {k=v} gives
     * ".../x?Content-Type=application%2Fx-www-form-urlencoded&k=v".
     */
    protected static PostRequest postNew(String api, Map<String, String> parmas) {
        // api is a path relative to this base, so it should not start with "/"; "api/login"
        // becomes the base followed by "api/login".
        String baseUrl = "https://api.example/enough-api/";
        api = baseUrl + api;

        // parmas must not be null and must hold no null key, since TreeMap.putAll throws
        // NullPointerException for either.
        String message = mergeArgsAndMakeSign(parmas);

        if (!message.isEmpty()) {
            api += "?" + message;
        }


        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Unlike the other factories, this request carries neither the token header nor a JSON
        // Content-Type header, only these two.
        headers.put("commonHeaderKey1", "commonHeaderValue1");    //header不支持中文,不允许有特殊字符
        headers.put("commonHeaderKey2", "commonHeaderValue2");

        params.put("commonParamsKey1", "commonParamsValue1");
        params.put("commonParamsKey2", "这里支持中文参数");

        try {
            OkGo.getInstance()
                    .setConnectTimeout(1 * 60 * 1000)    //全局的连接超时时间
                    .setWriteTimeOut(1 * 60 * 1000)      //全局的写入超时时间
                    .setReadTimeOut(1 * 60 * 1000)       //全局的读取超时时间
                    .setCacheMode(CacheMode.NO_CACHE)     //全局缓存模式
                    .setCacheTime(-1)    //设置缓存过期时间
                    .setRetryCount(3)   //设置重连次数
                    .setCookieStore(new PersistentCookieStore());  //cookie持久化存储
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All parameters travel in the query string; nothing is added to the body here.
        return OkGo.<String>post(api)//
                .headers(headers);
    }




}
