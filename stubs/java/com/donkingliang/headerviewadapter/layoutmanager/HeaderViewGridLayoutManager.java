// Stand-in for the HeaderViewAdapter library: a GridLayoutManager that gives the footers of a
// HeaderViewAdapter a full row each. Only the members the app calls.
package com.donkingliang.headerviewadapter.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;

public class HeaderViewGridLayoutManager extends GridLayoutManager {

    public HeaderViewGridLayoutManager(Context context, int spanCount, final HeaderViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isFooter(position) ? getSpanCount() : 1;
            }
        });
    }
}
