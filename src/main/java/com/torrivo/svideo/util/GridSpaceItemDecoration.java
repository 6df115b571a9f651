/*
 * Spaces grid cells by sharing columnSpacing among the cells of a row and putting rowSpacing above
 * every row but the first. It takes the column, span size and row from the GridLayoutManager's
 * SpanSizeLookup when there is one. Otherwise it assumes every item spans one column.
 */
package com.torrivo.svideo.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @function 网格列表间距：列之间 columnSpacing，行之间 rowSpacing（像素）
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must equal the layout manager's span count, because every offset below is computed from it.
     */
    private int spanCount;
    private int rowSpacing;
    private int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    /**
     * Column offsets are split so every cell keeps the same width. An item that spans the whole
     * row (such as a footer) gets no offsets.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int spanSize = 1;
        int groupIndex = position / spanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            groupIndex = lookup.getSpanGroupIndex(position, spanCount);
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Example with 3 columns and 30 px: columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0. Each cell loses 20 px, and each gap between cells is 20 + 10 = 30 px.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + spanSize) * columnSpacing / spanCount;
        // Rows are span groups, so every row after the first gets rowSpacing above it, and the
        // first row gets none.
        outRect.top = groupIndex > 0 ? rowSpacing : 0;
        outRect.bottom = 0;
    }
}
