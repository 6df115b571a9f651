/*
 * Carries a follow (isFocus true) or an unfollow (false) for the user with userId; both values are
 * given to the constructor and can be replaced through the setters.
 */
package com.torrivo.svideo.event;

/**
 * @function 通知关注或取消关注某个用户
 */

public class AddCancelFocusEvent {
    private boolean isFocus;
    private String userId;

    public AddCancelFocusEvent(boolean isFocus, String userId) {
        this.isFocus = isFocus;
        this.userId = userId;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
