/*
 * Wraps one boolean close flag, set by the constructor and changeable afterwards through the
 * setter.
 */
package com.torrivo.svideo.event;

public class CloseForgetPwdEvent {
    private boolean isClose;
    public CloseForgetPwdEvent(boolean isClose){
        this.isClose =isClose;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}
