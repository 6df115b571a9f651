/*
 * Holds one hidden-or-shown flag, set in the constructor and replaceable through setHidden.
 */
package com.torrivo.svideo.event;

public class IsHiddenEvent {
    private boolean isHidden;

    public IsHiddenEvent(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
