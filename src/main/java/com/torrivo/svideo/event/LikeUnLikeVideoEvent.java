/*
 * Bundles a boolean like flag with one VideoListBean.DataBean.ListBean item; the constructor
 * stores the item reference as given, so later changes to that object show through getVdl.
 */
package com.torrivo.svideo.event;

import com.torrivo.svideo.bean.VideoListBean;

public class LikeUnLikeVideoEvent {
    private boolean isLike;
    private VideoListBean.DataBean.ListBean vdl;

    public LikeUnLikeVideoEvent(boolean isLike, VideoListBean.DataBean.ListBean vdl) {
        this.isLike = isLike;
        this.vdl = vdl;
    }

    public VideoListBean.DataBean.ListBean getVdl() {
        return vdl;
    }

    public void setVdl(VideoListBean.DataBean.ListBean vdl) {
        this.vdl = vdl;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
