/*
 * Stand-in for the Aliyun HA crash-reporting adapter (com.alibaba.ha.adapter): keeps the plugins
 * and configuration; start() reports nothing.
 */
package com.alibaba.ha.adapter;

import java.util.ArrayList;
import java.util.List;

public class AliHaAdapter {
    private static AliHaAdapter instance;

    private final List<Plugin> plugins = new ArrayList<>();
    private AliHaConfig config;

    private AliHaAdapter() {
    }

    public static synchronized AliHaAdapter getInstance() {
        if (instance == null) {
            instance = new AliHaAdapter();
        }
        return instance;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void start(AliHaConfig config) {
        this.config = config;
    }
}
