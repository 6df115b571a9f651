/*
 * A popup window holding a count label and comment list, with no behaviour.
 */
package com.torrivo.svideo.view;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommentListPopWindow extends PopupWindow {
    private TextView text_comment_nums;
    private RecyclerView recyc_comment_list;

}
