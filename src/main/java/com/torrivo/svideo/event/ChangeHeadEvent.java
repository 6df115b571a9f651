/*
 * Holds one picture string, set at construction and replaceable by its setter, with no check on
 * null or empty values.
 */
package com.torrivo.svideo.event;

/**
 * @function 通知主页，头像改变
 */

public class ChangeHeadEvent {
    private String picHead;

    public ChangeHeadEvent(String picHead) {
        this.picHead = picHead;
    }

    public String getPicHead() {
        return picHead;
    }

    public void setPicHead(String picHead) {
        this.picHead = picHead;
    }
}
