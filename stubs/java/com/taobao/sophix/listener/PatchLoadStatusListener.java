/*
 * Stand-in for the Aliyun Sophix hotfix SDK (com.taobao.sophix.listener): the patch-load callback.
 * The stand-in manager never calls it.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
