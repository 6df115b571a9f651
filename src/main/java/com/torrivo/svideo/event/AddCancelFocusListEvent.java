/*
 * Same pair as AddCancelFocusEvent, but constructed as (id, isFocus), the reverse order; because
 * the types differ, swapped arguments do not compile.
 */
package com.torrivo.svideo.event;

/**
 * @function 关注/粉丝列表中关注或取消关注某个用户
 */

public class AddCancelFocusListEvent {
    private String id;
    private boolean isFocus;

    public AddCancelFocusListEvent(String id, boolean isFocus) {
        this.id = id;
        this.isFocus = isFocus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }
}
