/*
 * Carries one boolean opened flag, taken by the constructor and readable or replaceable through
 * isOpened and setOpened.
 */
package com.torrivo.svideo.event;

public class ShareOpenTaskEvent {
    private boolean isOpened;

    public ShareOpenTaskEvent(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }
}
