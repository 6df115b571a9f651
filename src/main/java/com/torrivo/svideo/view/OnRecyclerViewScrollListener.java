package com.torrivo.svideo.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onBottom when a scroll that moved the list down comes to rest and the list cannot scroll
 * further down. Works with any layout manager.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private boolean scrolledDown;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            scrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrolledDown && !recyclerView.canScrollVertically(1)) {
                onBottom();
            }
            scrolledDown = false;
        }
    }

    public abstract void onBottom();
}
