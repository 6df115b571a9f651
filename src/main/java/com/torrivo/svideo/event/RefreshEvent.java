/*
 * Holds one refresh flag, set in the constructor and replaceable through setRefresh.
 */
package com.torrivo.svideo.event;

public class RefreshEvent {
    private boolean isRefresh;

    public RefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
