// Stand-in for the WrapRecyclerView library: a RecyclerView whose setAdapter wraps the app's
// adapter so that the footer views added with addFooterView come after its items (the wrapping
// is the HeaderViewAdapter stand-in's). Only the members the app calls.
package com.kevin.wraprecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {
    private final List<View> footerViews = new ArrayList<>();
    private HeaderViewAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a footer below the items; it may be called before or after setAdapter.
     */
    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.addFooterView(view);
        }
    }

    /**
     * Shows adapter's items followed by the footers.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        wrapAdapter = null;
        if (adapter != null) {
            wrapAdapter = new HeaderViewAdapter(adapter);
            for (View footer : footerViews) {
                wrapAdapter.addFooterView(footer);
            }
        }
        super.setAdapter(wrapAdapter);
    }
}
