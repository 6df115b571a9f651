/*
 * Posts form requests through OkHttpUtils and hands each result to a MyStringCallBack: postRequest
 * sends string fields, while postFileRequest first compresses each picked image and uploads the
 * compressed files.
 */
package com.torrivo.svideo.util.net;

import com.torrivo.svideo.util.BitmapUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtil {
    private GetBuilder mGet;
    private PostFormBuilder mPost;

    public HttpUtil() {
        OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        // Each instance creates one builder of each kind; the request methods below each start a
        // new post builder, so a request never carries an earlier request's files or fields.
        mPost = OkHttpUtils.post();
        mGet = OkHttpUtils.get();
    }

    public void postRequest(String url, Map<String, String> map, MyStringCallBack callBack){

        // Each map entry becomes a form field of a fresh post builder.
        OkHttpUtils.post().url(url).params(map).build().execute(callBack);
    }

    /**
     * Files are keyed by their original path in a HashMap, so two items with the same path
     * collapse into one upload; an empty list posts with no files.
     */
    public void postFileRequest(String url, Map<String, String> map, ArrayList<ImageItem> files,MyStringCallBack callBack){
        Map<String, File> mapfile = new HashMap<String, File>();

        for (int i = 0; i < files.size(); i++) {
            // 先压缩图片，再以原路径为键上传压缩后的文件
            String pathCompress = BitmapUtils.compressImageUpload(files.get(i).path);
            mapfile.put(files.get(i).path, new File(pathCompress));
        }
        // Every file goes under the one form field name "file".
        OkHttpUtils.post().url(url).files("file",mapfile).build().execute(callBack);
    }










}
