/*
 * Binds comments to RecyclerView rows showing the author's nickname, the comment text, the
 * creation date and a rounded avatar. Two separate listeners receive positions: a long press
 * anywhere on the row goes to OnItemCommentLongClick, and a tap on the avatar goes to
 * OnItemHeadClick. Both must be registered before the user interacts, because the row handlers
 * call them with no null check.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.CommentListBean;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    private List<CommentListBean.DataBean.ListBean> list;
    private Context context;
    private OnItemCommentLongClick onItemCommentLongClick;
    private OnItemHeadClick onItemHeadClick;

    public CommentListAdapter(List<CommentListBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CommentListBean.DataBean.ListBean bean = list.get(position);
        String nickName = bean.getNickName();
        holder.text_comment_user.setText(nickName);
        holder.text_comment_ccontent.setText(bean.getCommContent());
        holder.text_comment_time.setText(bean.getCreateDate());
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, 32));
        if (bean.getFaceUrl() == null || "null".equals(bean.getFaceUrl()) || "".equals(bean.getFaceUrl())) {
            Glide.with(context).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
        } else {
            Glide.with(context).load("https://" + bean.getFaceUrl()).apply(options).into(holder.img_head);
        }
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemCommentLongClick.setOnItemCommentLongClick(position);
                // Returning true consumes the long press, so Android does not also treat it as an
                // ordinary click on the row.
                return true;
            }
        });
        // The avatar has its own click listener, so a tap on it reaches OnItemHeadClick and not
        // the row's handlers.
        holder.img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemHeadClick.setOnItemHeadClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder { //item布局

        View view;
        ImageView img_head;
        TextView text_comment_user, text_comment_ccontent, text_comment_time;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            img_head = view.findViewById(R.id.icon_head);
            text_comment_user = view.findViewById(R.id.comment_user);
            text_comment_ccontent = view.findViewById(R.id.comment_content);
            text_comment_time = view.findViewById(R.id.comment_time);
        }
    }

    public void setOnCommentLongClick(OnItemCommentLongClick onItemCommentLongClick) {
        this.onItemCommentLongClick = onItemCommentLongClick;
    }

    public interface OnItemCommentLongClick {
        void setOnItemCommentLongClick(int position);
    }

    public void setOnHeadClick(OnItemHeadClick onItemHeadClick) {
        this.onItemHeadClick = onItemHeadClick;
    }

    public interface OnItemHeadClick {
        void setOnItemHeadClick(int position);
    }
}
