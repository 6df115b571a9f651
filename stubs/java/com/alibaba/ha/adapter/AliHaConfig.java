/*
 * Stand-in for the Aliyun HA crash-reporting adapter (com.alibaba.ha.adapter): the configuration's
 * public fields. Nothing is reported.
 */
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public class AliHaConfig {
    public String appKey;
    public String appVersion;
    public String appSecret;
    public String channel;
    public String userNick;
    public Application application;
    public Context context;
    public boolean isAliyunos;
}
