/*
 * Stand-in for the update library's DividerGridItemDecoration
 * (com.hailong.appupdate.view.recyclerview): a 1dp light grey line right of and below each item.
 */
package com.hailong.appupdate.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final int dividerSize;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context) {
        dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, dividerSize, dividerSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(left, bottom, right + dividerSize, bottom + dividerSize, paint);
            c.drawRect(right, top, right + dividerSize, bottom, paint);
        }
    }
}
