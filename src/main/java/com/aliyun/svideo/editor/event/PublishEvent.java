/*
 * Mutable holder of a publish outcome: the constructor fills both fields, and plain getters and
 * setters expose them, so a receiver can read the flag and the cover URL or change either in
 * place.
 */
package com.aliyun.svideo.editor.event;

/**
 * @function Reports a publish result; imgUrl is the cover URL of the published work
 */

public class PublishEvent {
    private boolean isPublish;
    private String imgUrl;

    public PublishEvent(boolean isPublish, String imgUrl) {
        this.isPublish = isPublish;
        this.imgUrl = imgUrl;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
