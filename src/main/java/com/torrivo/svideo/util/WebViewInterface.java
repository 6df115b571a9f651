/*
 * Bridges a WebView and native code: page script calls onSetBackListener to store a string that
 * getBackState returns, and callbackHandleObject runs a named page function.
 */
package com.torrivo.svideo.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebViewInterface {
    private Context mContext;
    private WebView mWbview;
    private String backState;

    /**
     * context must be an Activity, because callbackHandleObject casts it to reach the UI thread.
     */
    public WebViewInterface(Context context,WebView webView) {
        this.mContext = context;
        this.mWbview=webView;
    }

    @JavascriptInterface
    public void onSetBackListener(String backState){
        this.backState=backState;
    }

    // 在UI线程中调用H5的JS方法并传入数据
    public void callbackHandleObject(final String callbackdata, final String methods) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The data is inserted unquoted, so it must already be JavaScript source; methods
                // "show" with data "{a:1}" runs "show ({a:1})".
                mWbview.loadUrl("javascript:" + methods + " (" + callbackdata + ")");
            }
        });
    }

    public String getBackState() {
        return backState;
    }
}
