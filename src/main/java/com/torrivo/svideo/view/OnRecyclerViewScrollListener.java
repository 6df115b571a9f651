/*
 * Checks only when the scroll state becomes idle, so onBottom fires once per scroll that settles
 * at the bottom, not on every scrolled pixel.
 */
package com.torrivo.svideo.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onBottom when a scroll comes to rest and the list cannot scroll further down but can
 * scroll up, so a list that fits in its view never asks for more. Works with any layout manager.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // onBottom may fire again each time another scroll settles while the list stays at the
        // bottom.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                && recyclerView.canScrollVertically(-1)) {
            onBottom();
        }
    }

    public abstract void onBottom();
}
