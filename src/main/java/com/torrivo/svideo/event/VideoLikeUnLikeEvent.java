/*
 * Pairs a like flag with one WorksListBean.DataBean.ListBean item; it matches LikeUnLikeVideoEvent
 * except for the item type. The item is held by reference exactly as passed, so a receiver sees
 * later changes to it.
 */
package com.torrivo.svideo.event;

import com.torrivo.svideo.bean.WorksListBean;

/**
 * @function 将新增，删除的点赞添加到原本加载的数据
 */

public class VideoLikeUnLikeEvent {
    private boolean isLike;
    private WorksListBean.DataBean.ListBean vdl;

    public VideoLikeUnLikeEvent(boolean isLike, WorksListBean.DataBean.ListBean vdl) {
        this.isLike = isLike;
        this.vdl = vdl;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public WorksListBean.DataBean.ListBean getVdl() {
        return vdl;
    }

    public void setVdl(WorksListBean.DataBean.ListBean vdl) {
        this.vdl = vdl;
    }
}
