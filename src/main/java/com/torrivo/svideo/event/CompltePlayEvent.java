/*
 * Holds one completed-or-not flag, set in the constructor and replaceable through setComplete; it
 * has no other state.
 */
package com.torrivo.svideo.event;

public class CompltePlayEvent {
    private boolean isComplete;

    public CompltePlayEvent(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
