/*
 * Holds one package-visible boolean, set by the constructor and exposed through isToCash and
 * setToCash.
 */
package com.torrivo.svideo.event;

public class ToCashEvent {
    boolean isToCash;

    public ToCashEvent(boolean isToCash) {
        this.isToCash = isToCash;
    }

    public boolean isToCash() {
        return isToCash;
    }

    public void setToCash(boolean toCash) {
        isToCash = toCash;
    }
}
