/*
 * Finds the three views CommentDialog needs by ID and assigns them to its fields, and clears them
 * again on unbind.
 */
package com.torrivo.svideo.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrivo.svideo.R;

public class CommentDialog_ViewBinding implements Unbinder {
    private CommentDialog target;

    public CommentDialog_ViewBinding(CommentDialog target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or of another type, so the layout must contain
        // all three IDs.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyc_comment_list, "field 'recyclerView'", RecyclerView.class);
        target.text_empty = Utils.findRequiredViewAsType(source, R.id.recyc_empty, "field 'text_empty'", TextView.class);
        target.comment_nums = Utils.findRequiredViewAsType(source, R.id.comment_nums, "field 'comment_nums'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentDialog target = this.target;
        // A second unbind fails here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.text_empty = null;
        target.comment_nums = null;
    }
}
