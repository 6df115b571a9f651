/*
 * Holds a single int like count; any int, including zero or negatives, is stored unchecked by
 * constructor and setter.
 */
package com.torrivo.svideo.event;

/**
 * @function 个人主页保存点赞数
 */

public class LikesNumsEvent {
    private int likeNums;

    public LikesNumsEvent(int likeNums) {
        this.likeNums = likeNums;
    }

    public int getLikeNums() {
        return likeNums;
    }

    public void setLikeNums(int likeNums) {
        this.likeNums = likeNums;
    }
}
