/*
 * Mutable holder for one boolean flag, defaulting to false but always overwritten by the
 * constructor.
 */
package com.torrivo.svideo.event;

public class BackMainEvent {
    private boolean isBask = false;

    public BackMainEvent(boolean isBask) {
        this.isBask = isBask;
    }

    public boolean isBask() {
        return isBask;
    }

    public void setBask(boolean bask) {
        isBask = bask;
    }
}
