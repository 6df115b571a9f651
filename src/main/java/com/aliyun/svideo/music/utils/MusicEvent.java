/*
 * Event carrying one mutable isLoad flag, given at construction and changeable later through
 * setLoad.
 */
package com.aliyun.svideo.music.utils;

public class MusicEvent {
    private boolean isLoad;

    public MusicEvent(boolean isLoad) {
        this.isLoad = isLoad;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }
}
