/*
 * Pairs a deletion flag with the affected video's id, held as a String while the video beans use a
 * long id, so comparisons need a conversion.
 */
package com.torrivo.svideo.event;

/**
 * @function 通知作品列表，某个视频已删除
 */

public class DeleteVideoEvent {
    private boolean isDelete;
    private String videoId;

    public DeleteVideoEvent(boolean isDelete, String videoId) {
        this.isDelete = isDelete;
        this.videoId = videoId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
