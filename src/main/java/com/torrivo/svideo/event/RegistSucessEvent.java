/*
 * Holds one boolean, named isResister, passed to the constructor; setResister replaces it and
 * isResister reads it back.
 */
package com.torrivo.svideo.event;

/**
 * @function 注册成功导致登录
 */

public class RegistSucessEvent {
    private boolean isResister;

    public RegistSucessEvent(boolean isResister) {
        this.isResister = isResister;
    }

    public boolean isResister() {
        return isResister;
    }

    public void setResister(boolean resister) {
        isResister = resister;
    }
}
