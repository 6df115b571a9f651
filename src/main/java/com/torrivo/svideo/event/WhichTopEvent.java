/*
 * Holds one selection flag, set in the constructor and replaceable through setSelect; it has no
 * other state.
 */
package com.torrivo.svideo.event;

public class WhichTopEvent {
    private boolean isSelect;

    public WhichTopEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
