/*
 * Shows a grid of gifts, each cell with picture, name and jewel price, and marks the chosen one.
 * The list is held by reference, so the caller changes a gift's click flag and refreshes the
 * adapter. On rebind, the chosen cell gets the selected background and a scale animation, and the
 * others get the plain background. A tap only reports the cell position to the listener registered
 * through setOnItemClick, so the caller must update the selection itself.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.GiftListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class GiftGridListAdapter extends RecyclerView.Adapter<GiftGridListAdapter.ViewHolder> {

    List<GiftListBean.DataBean.ListBean> list;
    Context context;


    public GiftGridListAdapter(List<GiftListBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is read by position on every bind, so a change to a gift's click flag shows up
        // only after the caller notifies the adapter.
        GiftListBean.DataBean.ListBean gift = list.get(position);

        if (gift.getPic() != null) {
            Glide.with(context).load(gift.getPic())
                    .into(holder.img_gift);
        }
        if (gift.getName() != null) {
            holder.text_gift_name.setText(gift.getName());
        }
        holder.text_gift_value.setText(String.valueOf(gift.getJewel()));

        // The animation starts on every bind of a chosen cell, so each refresh of that cell plays
        // it again.
        if (list.get(position).isClick()) {
            holder.itemView.setBackgroundResource(R.drawable.item_gift_grid);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_gift_anima);
            holder.itemView.startAnimation(animation);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_gift_unclick);
        }
        // The position captured here is the one at bind time. The listener is called directly, so
        // it must be registered before any cell can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemGiftClick.setOnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView img_gift;
        TextView text_gift_name;
        TextView text_gift_value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            img_gift = itemView.findViewById(R.id.gift_img);
            text_gift_name = itemView.findViewById(R.id.gift_name);
            text_gift_value = itemView.findViewById(R.id.gift_value);
        }
    }


    /**
     * Set through setOnItemClick and invoked from each cell's click handler.
     */
    private OnItemGiftClick onItemGiftClick;

    public interface OnItemGiftClick {
        void setOnItemClick(int position);
    }

    public void setOnItemClick(OnItemGiftClick onItemGiftClick) {
        this.onItemGiftClick = onItemGiftClick;
    }

}
