/*
 * Shows a bottom-sheet list of video comments. onCreateView inflates the layout, binds the
 * annotated views through ButterKnife and then calls init, which attaches an adapter to the shared
 * list_comment and starts one network request. The response is parsed on the main thread and
 * appended to that same list, so the adapter sees it after notifyDataSetChanged.
 */
package com.torrivo.svideo.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.CommentListAdapter;
import com.torrivo.svideo.bean.CommentListBean;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class CommentDialog extends BaseBottomSheetDialog {

    @BindView(R.id.recyc_comment_list)
    RecyclerView recyclerView;
    private View view;
    private CommentListAdapter commentListAdapter;
    private CommentListBean commentListBean;
    @BindView(R.id.recyc_empty)
    TextView text_empty;
    @BindView(R.id.comment_nums)
    TextView comment_nums;
    private ArrayList<CommentListBean.DataBean.ListBean> list_comment = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Binding must happen before init, since init and the response handler use the bound
        // views.
        view = inflater.inflate(R.layout.pop_video_comment, container);
        ButterKnife.bind(CommentDialog.this, view);
        init();
        return view;


    }


    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this list, so loadData fills it in place rather than replacing it.
        commentListAdapter = new CommentListAdapter(list_comment, getActivity());
        recyclerView.setAdapter(commentListAdapter);

        loadData();
    }


    private void loadData() {

        // A single fixed request with these literal arguments; no paging state is kept between
        // calls.
        HttpNetUtil.getVideoCommentList(10, 1, "", "", 1L)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(result -> {

                    Log.d("commentList", result);
                    try {
                        // A malformed body makes Gson throw, and a missing data object makes the
                        // getters throw; the catch below logs both and leaves the list unchanged.
                        commentListBean = new Gson().fromJson(result, CommentListBean.class);
                        // Only code 0 updates the view; any other code is ignored silently.
                        if (commentListBean.getCode() == 0) {
                            list_comment.addAll(commentListBean.getData().getList());
                            // The count shown is the server's total, not the number of items
                            // received, followed by a fixed label.
                            comment_nums.setText(commentListBean.getData().getTotal() + "条评论");
                            // When the total is 0, the list is hidden and the empty-state text
                            // shown instead.
                            if (commentListBean.getData().getTotal() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                            }
                            commentListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    // Network errors are only logged, so the dialog stays with an empty list and
                    // the layout's default count text.
                    throwable.printStackTrace();
                });


    }


    @Override
    protected int getHeight() {
        // Screen height in pixels less a fixed 600 px, e.g. a 2340 px display gives 1740 px.
        return getResources().getDisplayMetrics().heightPixels - 600;
    }
}
