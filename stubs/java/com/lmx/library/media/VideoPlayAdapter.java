// Stand-in for the lmx media library: VideoPlayAdapter, the adapter of a VideoPlayRecyclerView,
// told which page is on screen. Only the members the app calls.
package com.lmx.library.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Called by VideoPlayRecyclerView when the page at position has settled on screen; itemView
     * is that page's item view.
     */
    public abstract void onPageSelected(int position, View itemView);
}
