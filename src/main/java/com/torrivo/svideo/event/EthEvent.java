/*
 * Mutable value object: one boolean buy flag is passed to the constructor and can later be
 * replaced through its setter.
 */
package com.torrivo.svideo.event;

/**
 * @function 通知是否买进eth
 */

public class EthEvent {
    private boolean isBuyEvent;

    public EthEvent(boolean isBuyEvent) {
        this.isBuyEvent = isBuyEvent;
    }

    public boolean isBuyEvent() {
        return isBuyEvent;
    }

    public void setBuyEvent(boolean buyEvent) {
        isBuyEvent = buyEvent;
    }
}
