/*
 * Wraps one boolean flag under the accessor pair isZhuang and setZhuang, with its initial value
 * from the constructor.
 */
package com.torrivo.svideo.event;

/**
 * @function 通知余额转账转账
 */

public class ZhuanzhangEvent {
    private boolean isZhuang;

    public ZhuanzhangEvent(boolean isZhuang) {
        this.isZhuang = isZhuang;
    }

    public boolean isZhuang() {
        return isZhuang;
    }

    public void setZhuang(boolean zhuang) {
        isZhuang = zhuang;
    }
}
