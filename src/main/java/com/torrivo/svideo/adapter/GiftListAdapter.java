/*
 * Renders a gift ranking where each row shows a rank number, nickname, invite code, gift total
 * with two decimals and a round-cropped avatar. Rank numbers alternate between two colours, and
 * the first three rows also get a medal image behind the avatar. The avatar URL is normalised
 * before loading and falls back to the app icon. Medal and avatar loads share one RequestOptions
 * built with the same round transform.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.GiftRankingBean;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {

    List<GiftRankingBean.DataBean> list;
    Context context;


    public GiftListAdapter(List<GiftRankingBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Built anew on every bind and applied to the medal and the avatar alike.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 45));
        GiftRankingBean.DataBean bean = list.get(position);
        holder.text_name.setText(bean.getNickName());
        // Rounds half up to exactly two places and prints without exponent notation, so 7.5 shows
        // as 7.50 and 2.125 shows as 2.13.
        BigDecimal bigDecimal = new BigDecimal(bean.getGifts());
        holder.text_nums_coin.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        holder.text_id.setText("ID:" + bean.getInviteCode());


        // Rank is one-based. Odd ranks (1, 3, 5) are orange and even ranks are purple, so row 0
        // shows an orange 1 and row 1 a purple 2.
        int sort = position + 1;
        if (sort % 2 == 0) {
            holder.text_sort.setTextColor(Color.parseColor("#703FFC"));
        } else {
            holder.text_sort.setTextColor(Color.parseColor("#FF7B24"));
        }
        // Only the first three rows get a medal background; a later rank shows none, also in a
        // reused row.
        if (position == 0) {
            Glide.with(context).load(R.mipmap.gift_first)
                    .apply(options)
                    .into(holder.icon_bg);
        } else if (position == 1) {
            Glide.with(context).load(R.mipmap.gift_second)
                    .apply(options)
                    .into(holder.icon_bg);
        } else if (position == 2) {
            Glide.with(context).load(R.mipmap.gift_third)
                    .apply(options)
                    .into(holder.icon_bg);
        } else {
            // Clearing cancels any medal load still pending for this reused view, so a late image
            // cannot land after the row has been rebound to a lower rank.
            Glide.with(context).clear(holder.icon_bg);
            holder.icon_bg.setImageDrawable(null);
        }
        holder.text_sort.setText(String.valueOf(sort));

        if (bean.getHeadUrl() != null) {
            if (!"null".equals(bean.getHeadUrl())) {
                if (bean.getHeadUrl().contains("http")) {

                    Glide.with(context).load(bean.getHeadUrl())
                            .apply(options)
                            .into(holder.img_head);
                } else {
                    Glide.with(context).load("https://" + bean.getHeadUrl())
                            .apply(options)
                            .into(holder.img_head);
                }
            } else {
                Glide.with(context).load(R.mipmap.app_icon)
                        .apply(options)
                        .into(holder.img_head);
            }
        } else {
            // Same fallback as the "null" text case above.
            Glide.with(context).load(R.mipmap.app_icon)
                    .apply(options)
                    .into(holder.img_head);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_sort;
        TextView text_name;
        TextView text_id;
        ImageView img_head;
        TextView text_nums_coin;
        ImageView icon_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_sort = itemView.findViewById(R.id.text_sort);
            text_name = itemView.findViewById(R.id.text_name);
            text_id = itemView.findViewById(R.id.text_id);
            img_head = itemView.findViewById(R.id.icon_head_gift);
            text_nums_coin = itemView.findViewById(R.id.text_nums_coin);
            icon_bg = itemView.findViewById(R.id.icon_bg);
        }
    }

}
