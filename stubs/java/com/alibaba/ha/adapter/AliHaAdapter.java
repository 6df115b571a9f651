/*
 * Stand-in for the Aliyun HA crash-reporting adapter (com.alibaba.ha.adapter): plugins and
 * configuration are accepted and ignored; start() reports nothing.
 */
package com.alibaba.ha.adapter;

public class AliHaAdapter {
    private static AliHaAdapter instance;

    private AliHaAdapter() {
    }

    public static synchronized AliHaAdapter getInstance() {
        if (instance == null) {
            instance = new AliHaAdapter();
        }
        return instance;
    }

    public void addPlugin(Plugin plugin) {
    }

    public void start(AliHaConfig config) {
    }
}
