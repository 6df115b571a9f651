/*
 * Holds one int like count with no range check; it has the same shape as LikesNumsEvent.
 */
package com.torrivo.svideo.event;

public class UserLikesNumsEvent {
    private int likeNums;

    public UserLikesNumsEvent(int likeNums) {
        this.likeNums = likeNums;
    }

    public int getLikeNums() {
        return likeNums;
    }

    public void setLikeNums(int likeNums) {
        this.likeNums = likeNums;
    }
}
