/*
 * Shows the shop inside a WebView. It loads the mall page with the saved login token as a query
 * parameter and logs the resulting URL with the token masked. The toolbar back arrow and the
 * hardware back key both step back through WebView history before they close the activity. initWeb
 * runs before getData, so the custom client and settings are in place for the first load. The
 * client keeps web pages in the WebView, reloads one payment host with a Referer header, closes
 * the screen on a pay-back URL and hands other schemes to external apps as intents.
 */
package com.torrivo.svideo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class MarketActivity extends BaseActivity {


    /**
     * Assigned in initView and read by both back handlers, so those handlers depend on initView
     * having run first.
     */
    private WebView webView;

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        setToolbarTitleNormal("商城");
        // Does the same as onKeyDown: it goes back one page when the WebView has history,
        // otherwise it closes the activity.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上个页面
                }else {
                    finish();
                }
            }
        });
        // The order matters: the client and settings must be installed before getData calls
        // loadUrl, or the first navigation would get default handling.
        initWeb();
        getData();
    }

    private void getData() {

        // The token stored under "tokenLogin" is joined onto the URL as it is, with no URL
        // encoding.
        webView.loadUrl("http://mall.example/?token=" + PreferenceUtil.getStringValue(MarketActivity.this, "tokenLogin"));
        // 日志中隐藏登录token
        String url = webView.getUrl();
        // String.valueOf turns a null getUrl result into the text "null" rather than throwing. The
        // regex masks everything after token= up to the next &, so "?token=abc&x=1" is logged as
        // "?token=***&x=1".
        Log.d("testUrl", String.valueOf(url).replaceAll("token=[^&]*", "token=***"));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_market;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only when there is history; returning true stops super from closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initWeb() {
        WebViewClient client = new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not load the URL itself. The app-level
                // handler is asked first. If it declines, http and https URLs load normally and
                // any other scheme is offered to the system.
                if ( shouldOverrideUrlLoadingByApp(view, url)) {
                    // 处理app中的支付页面
                    if (url.indexOf("weixin://wap/pay") != -1) { // 微信wap支付
                        return true;
                    }
                    return true;
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return false;
                    }else if(url.startsWith("https://wx.tenpay.com")){
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://mall.example/");
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }

                    // For schemes outside http and https, ACTION_VIEW starts whichever app handles
                    // them. Any failure, such as no matching activity, is swallowed, and true is
                    // still returned so the WebView never tries to render the scheme.
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }catch(Exception e){
                    }
                    return true;
                }
            }

            /**
             * 处理app中的支付页面
             * @param view
             * @param url
             * @return true 已处理
             */
            private boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
                // The activity closes, but false is returned, so the caller's http check still
                // decides whether the WebView loads this URL.
                if (url.contains("pay_center_back")) {
                    finish();
                    return false;
                }else if(url.startsWith("https://wx.tenpay.com")){
                    // This payment host is reloaded here with a Referer pointing at the mall site.
                    // Returning true then cancels the WebView's own load, which would lack that
                    // header.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://mall.example/");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    return false;
                } else {
                    try {
                        // URI_INTENT_SCHEME parses intent: style URIs. Adding BROWSABLE and
                        // clearing the component and selector mean only activities that accept
                        // browsable implicit intents can receive the launch.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                    } catch (URISyntaxException e) {
                    }
                }
                // Reached when parsing fails or no activity matches; the caller then retries the
                // URL as a plain ACTION_VIEW.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        //设置接口
        webView.setWebViewClient(client);
        //设置setting参数
        WebSettings webSettings = webView.getSettings();
        //进行参数设置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置是否出现缩放控件，默认都为false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }
        // 允许加载多个窗口
        webSettings.setSupportMultipleWindows(true);
        // 开启AppCache
        webSettings.setAppCacheEnabled(true);
        // 开启DomStorage
        webSettings.setDomStorageEnabled(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);


        // An empty WebChromeClient keeps the default behaviour for every callback.
        webView.setWebChromeClient(new WebChromeClient() {
        });

    }


}
