/*
 * Posts a JSON body to the publish-works endpoint and returns the raw response string as an RxJava
 * Observable. publishWorks joins the base address and path, and gets a POST from postOkGoRequest
 * with the JSON content type and the stored login token. It then adds the body and adapts the
 * call. Every request also reconfigures the shared OkGo instance.
 */
package com.aliyun.svideo.editor.util;

import com.aliyun.svideo.editor.publish.PreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;

import org.json.JSONObject;

import rx.Observable;

public class HttpNetUtil {
    protected static PostRequest postOkGoRequest(String url) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put("Content-Type", "application/json");
        // The token is read from preferences on each call, so a new login token applies to the
        // next request.
        headers.put("token", PreferenceUtil.getStringValue(CommonModule.getAppContext(), "tokenLogin"));
        params.put("commonParamsKey1", "commonParamsValue1");     //所有的 params 参数都是 String 类型
        params.put("commonParamsKey2", "这里支持中文参数");
        //1、全局的连接超时时间
        //2、全局的写入数据超时时间
        //3、全局的读取数据超时时间
        //4、设置缓存模式
        //5、设置缓存的过期时间
        //9、全局的超时重试次数
        //11、全局持久话cookie
        try {
            // Sets 60000 ms timeouts, no cache, three retries and persistent cookies; a failure
            // here is only printed and the request is still built.
            OkGo.getInstance().setConnectTimeout(60000)
                    .setWriteTimeOut(60000)
                    .setReadTimeOut(60000)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setRetryCount(3)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OkGo.<String>post(url)
                .headers(headers);
    }

    public static Observable<String> publishWorks(JSONObject jsonObject){
        return postOkGoRequest(Urls.SERVER + Urls.PUBLISH_WORKS).upJson(jsonObject).getCall(StringConvert.create(), RxAdapter.create());
    }
}
