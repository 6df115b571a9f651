/*
 * Shows a row of ranking tabs where each item's clicked flag decides its look. A selected item
 * shows a check image and dark text, and any other item hides the image and uses white text. Taps
 * are not handled here; the bound position is passed to the OnItemClick listener given to
 * setOnItemClick. getItemCount reads the list directly, so the constructor expects a non-null
 * list.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.RankingItemBean;

import java.util.List;

public class TopRankingAdapter extends RecyclerView.Adapter<TopRankingAdapter.ViewHolder> {

    private List<RankingItemBean> list;
    private Context context;
    private OnItemClick onItemClick;

    public TopRankingAdapter(List<RankingItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView title;
        ImageView img_coin_checked;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            title = view.findViewById(R.id.ranking_title);
            img_coin_checked = view.findViewById(R.id.img_ranking_select);
        }
    }

    @Override
    public TopRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopRankingAdapter.ViewHolder holder, final int position) {
        RankingItemBean rankingItem = list.get(position);
        holder.title.setText(rankingItem.getRankTitle());
        // White is set first, then both branches below write colour and visibility again, so a
        // recycled row never keeps the previous item's selected look.
        holder.title.setTextColor(Color.parseColor("#ffffff"));
        if (list.get(position).isClicked()) {
            holder.img_coin_checked.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.parseColor("#994110"));

        } else {
            holder.img_coin_checked.setVisibility(View.GONE);
            holder.title.setTextColor(Color.parseColor("#ffffff"));
        }
        // The click handler captures the position at bind time. Nothing here changes isClicked, so
        // the selected look only moves after the list's flags change and the rows are bound again.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.setOnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for a tap anywhere on a row, receiving that row's adapter position.
     */
    public interface OnItemClick {
        void setOnItemClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
