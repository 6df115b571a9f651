/*
 * Stand-in for the Aliyun HA crash-reporting adapter (com.alibaba.ha.adapter): the plugin the app
 * registers.
 */
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter
}
