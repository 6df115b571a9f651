// Stand-in for the lmx media library: VideoPlayRecyclerView, a full-screen paging list. It holds
// a vertical RecyclerView that snaps one page at a time, and tells its VideoPlayAdapter which page
// is shown. Only the members the app calls.
package com.lmx.library.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VideoPlayRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VideoPlayAdapter<?> adapter;
    private int selectedPosition = RecyclerView.NO_POSITION;
    // Set until the page shown after the next layout with items has been reported.
    private boolean reportAfterLayout = true;

    public VideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportShownPage(false);
                }
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (reportAfterLayout) {
                    reportShownPage(true);
                }
            }
        });
    }

    /**
     * The page that has settled is reported through onPageSelected when it is not the one
     * reported last (always, when force is set).
     */
    private void reportShownPage(boolean force) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        reportAfterLayout = false;
        if (force || position != selectedPosition) {
            selectedPosition = position;
            adapter.onPageSelected(position, view);
        }
    }

    public void setAdapter(VideoPlayAdapter<?> adapter) {
        this.adapter = adapter;
        selectedPosition = RecyclerView.NO_POSITION;
        reportAfterLayout = true;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Jumps to position; the page shown after the next layout is reported to the adapter again.
     */
    public void scrollToPosition(int position) {
        reportAfterLayout = true;
        recyclerView.scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
