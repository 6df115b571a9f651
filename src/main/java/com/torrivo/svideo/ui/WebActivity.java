/*
 * Displays a web page whose address comes from the launching intent, with a title chosen from a
 * type extra. initView reads the extras and starts loading, then initWeb configures the WebView.
 * The client set in initWeb shows the loading dialog when a page starts and hides it when the page
 * finishes.
 */
package com.torrivo.svideo.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

public class WebActivity extends BaseActivity {
    private WebView web_url;
    private String url;
    private int type;
    RelativeLayout rel_toolbar;

    @Override
    public void initView() {
        web_url = findViewById(R.id.web_app);
        // getExtras returns null when the intent carries no extras, so callers must supply weburl
        // and type or this line throws.
        url = getIntent().getExtras().getString("weburl");
        type = getIntent().getExtras().getInt("type");
        // Only type 1 selects the first title; any other value, including the default 0 when type
        // is absent, selects the second.
        if (type == 1) {
            setToolbarTitle("用户协议");
        } else {
            setToolbarTitle("隐私政策");
        }
        Log.d("url", url);
        web_url.loadUrl(url);
        initWeb();
    }

    private void initWeb() {
        Log.d("loadurl", "loadurl");
        web_url.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideDialog();
            }
        });
        WebSettings webSettings = web_url.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setStandardFontFamily("sans-serif");         //设置 WebView 的标准字体系列。
        webSettings.setFixedFontFamily("monospace");             //设置 WebView 使用的固定字体系列的名称。
        webSettings.setSansSerifFontFamily("sans-serif");        //设置 WebView 的无衬线字体系列的名称。
        webSettings.setSerifFontFamily("sans-serif");            //设置 WebView 的衬线字体系列的名称。
        webSettings.setCursiveFontFamily("cursive");             //设置 WebView 的草书字体系列的名称。
        webSettings.setFantasyFontFamily("fantasy");             //设置 WebView 的奇幻字体系列的名称。
        webSettings.setTextZoom(100);
        webSettings.setMinimumFontSize(8);
        webSettings.setDefaultFontSize(16);
        // This replaces the whole user-agent string rather than appending to the default one.
        webSettings.setUserAgentString("User-Agent:Android");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Images are not fetched automatically, so pages render without them while this setting is
        // false.
        webSettings.setLoadsImagesAutomatically(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setNeedInitialFocus(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setBlockNetworkLoads(false);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
