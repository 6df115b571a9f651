package com.torrivo.svideo.interfaces;

/**
 * No constants for netMobile values are declared in this interface.
 */
public interface INetEvent {
    /**
     * 网络改变
     *
     * @param netMobile  当前网络状态
     */
    void onNetChange(int netMobile);
}
