/*
 * Gives every item in a RecyclerView the same fixed offsets, with no exception for the first or
 * last item.
 */
package com.torrivo.svideo.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @function 列表项间距（像素）：一个参数时为每项下方的间距，四个参数时为左、上、右、下的间距
 */

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * With one argument, the space goes below each item only; 28 puts 28 px under every row,
     * including the last.
     */
    public RecyclerViewSpacesItemDecoration(int space) {
        this(0, 0, 0, space);
    }

    public RecyclerViewSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
