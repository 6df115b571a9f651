/*
 * Sets up the process when the app starts. onCreate runs, in order, video editing, beauty filters,
 * crash reporting, two HTTP clients, the downloader, liveness detection and effect-resource
 * metadata, all on the main thread. A static Context and a lazily built video cache proxy are
 * exposed through static getters, so code without its own Context can reach them.
 */
package com.torrivo.svideo.MiLeApplication;

import ai.advance.liveness.lib.GuardianLivenessDetectionSDK;
import ai.advance.liveness.lib.Market;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.torrivo.svideo.R;
import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.svideo.base.http.EffectService;
import com.aliyun.svideo.downloader.DownloaderManager;
import com.aliyun.svideo.editor.util.CommonModule;
import com.aliyun.svideo.recorder.faceunity.FaceUnityManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lzy.okgo.OkGo;

/**
 * Application入口
 */

public class MileApplication extends Application {

    /**
     * Set at the start of onCreate; it stays null until then.
     */
    private static Context context;
    private HttpProxyCacheServer proxy;
    private String mLogPath;


    /**
     * Builds the proxy on the first call and returns that same one afterwards, so all callers
     * share one cache server per process. The passed context's application context must be a
     * MileApplication, or the cast throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MileApplication app = (MileApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Stored before any other init step, so getContext() already works inside whatever those
        // steps trigger.
        context = getApplicationContext();
        CommonModule.init(this);
        //阿里云短视频需要初始化FaceUnity
        initFaceUnity();
        initHa();
        //OkGo网络框架初始化
        OkGo.init(this);
        //HttpFinal网络框架初始化
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        //视频下载初始化
        DownloaderManager.getInstance().init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //仅仅版本 >= 24 启用
            StrictMode.VmPolicy vmPolicy =new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(vmPolicy);
        }

        //活体检测初始化
        GuardianLivenessDetectionSDK.init(this, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY", Market.Indonesia);
        GuardianLivenessDetectionSDK.letSDKHandleCameraPermission();
        //EffectService 初始化 获取特效资源
        EffectService.setAppInfo(getResources().getString(R.string.app_name),
                getPackageName(), "", -1L);

    }


    /**
     * 美颜初始化
     */
    private void initFaceUnity() {
        FaceUnityManager.getInstance().setUp(this);
    }


    /**
     * 高可用崩溃上报初始化
     */

    private void initHa(){
        // Fills the crash-reporting config with a fixed test channel, an empty version and no user
        // nickname. It then registers the crash reporter plugin and starts the adapter with this
        // config.
        AliHaConfig config = new AliHaConfig();
        config.appKey = "YOUR_APP_KEY";
        config.appVersion = "";
        config.appSecret = "YOUR_APP_SECRET";
        config.channel = "mqc_test";
        config.userNick = null;
        config.application = this;
        config.context = getApplicationContext();
        config.isAliyunos = false;
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().start(config);
    }

    /**
     * Returns the context stored by onCreate, or null if called before the application has been
     * created.
     */
    public static Context getContext() {
        return context;
    }
}
