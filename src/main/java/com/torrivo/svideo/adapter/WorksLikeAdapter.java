/*
 * Displays a list of video works, each with a cover image and one counter whose meaning depends on
 * the type given to the constructor. With type 1, a state label appears only for state 2. The
 * counter is the play count when the work's userId equals the userId stored through
 * PreferenceUtil, and the like count otherwise. With type 2 the counter is always the like count.
 * Counts under 1000 are shown as they are, counts under a million in thousands with a k suffix,
 * and larger counts in millions with an m suffix. Row taps are passed by position to the listener
 * set through setOnItemClick.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class WorksLikeAdapter extends RecyclerView.Adapter<WorksLikeAdapter.ViewHolder> {

    /**
     * Works to show; may be null, in which case getItemCount reports zero rows.
     */
    private List<WorksListBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Chooses the binding mode in onBindViewHolder. Only 1 and 2 change the label, icon and
     * counter.
     */
    private int type;
    private OnItemClickLisener onItemClickLisener;

    public WorksLikeAdapter(List<WorksListBean.DataBean.ListBean> list, Context context,int type) {
        this.list = list;
        this.context = context;
        this.type = type;

    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        ImageView img_cover;
        TextView text_nums_play_like;
        ImageView img_play_like_nums;
        TextView text_state;

        public ViewHolder(View view){
            super(view);
            this.view =view;
            img_cover = view.findViewById(R.id.img_cover);
            text_nums_play_like = view.findViewById(R.id.nums_play_like);
            img_play_like_nums = view.findViewById(R.id.img_play_like_nums);
            text_state  = view.findViewById(R.id.video_state);
        }
    }

    @Override
    public WorksLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_works_like,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorksLikeAdapter.ViewHolder holder, final int position) {
        WorksListBean.DataBean.ListBean listBean = list.get(position);
        // The cover is loaded from the work's URL on every bind, so a recycled row's previous
        // cover is replaced.
        Glide.with(context).load(listBean.getCoverUrl()).into(holder.img_cover);
        // At most one decimal and no minimum, so trailing zeros drop: 1500 gives 1.5k, 2000 gives
        // 2k and 1234567 gives 1.2m.
        NumberFormat numberFormat_details = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat_details.setMaximumFractionDigits(1);
        if(type == 1) {
            // Only state 2 shows the state label. The else branch resets rows recycled from a
            // state-2 item.
            if(listBean.getState() == 2){
                holder.text_state.setVisibility(View.VISIBLE);
            }else{
                holder.text_state.setVisibility(View.GONE);
            }
            // A work owned by the current user shows its play count with the play icon. Anyone
            // else's work shows likes with the like icon, so the icon and the counter always
            // change together.
            if(PreferenceUtil.getStringValue(context,"userId").equals(list.get(position).getUserId())){
                holder.img_play_like_nums.setImageResource(R.mipmap.play_nums);
                // Three ranges: 999 stays 999, 45300 becomes 45.3k, and 2500000 becomes 2.5m.
                if (list.get(position).getPlayNum() < 1000) {
                    holder.text_nums_play_like.setText(String.valueOf(list.get(position).getPlayNum()));
                } else if (list.get(position).getPlayNum() < 1000000){
                    // Double.valueOf makes the division floating point, so 45300 / 1000 is 45.3
                    // rather than 45 before formatting.
                    String zan_s = numberFormat_details.format(Double.valueOf(list.get(position).getPlayNum()) / 1000);
                    holder.text_nums_play_like.setText(zan_s+"k");
                }else{
                    String zan_s = numberFormat_details.format(Double.valueOf(list.get(position).getPlayNum()) / 1000000);
                    holder.text_nums_play_like.setText(zan_s+"m");
                }

            }else{
                holder.img_play_like_nums.setImageResource(R.mipmap.like_nums);
                // Same three ranges as the play count, applied to the like count.
                if (list.get(position).getZanCount() < 1000) {
                    holder.text_nums_play_like.setText(String.valueOf(list.get(position).getZanCount()));
                } else if (list.get(position).getZanCount() < 1000000){
                    String zan_s = numberFormat_details.format(Double.valueOf(list.get(position).getZanCount()) / 1000);
                    holder.text_nums_play_like.setText(zan_s+"k");
                }else{
                    String zan_s = numberFormat_details.format(Double.valueOf(list.get(position).getZanCount()) / 1000000);
                    holder.text_nums_play_like.setText(zan_s+"m");
                }
            }

        } else if(type == 2){
            // Type 2 always shows likes with the like icon. This branch never sets the state
            // label's visibility.
            holder.img_play_like_nums.setImageResource(R.mipmap.like_nums);
            if (list.get(position).getZanCount() < 1000) {
                holder.text_nums_play_like.setText(String.valueOf(list.get(position).getZanCount()));
            } else if (list.get(position).getZanCount() < 1000000){
                String zan_s = numberFormat_details.format(Double.valueOf(list.get(position).getZanCount()) / 1000);
                holder.text_nums_play_like.setText(zan_s+"k");
            }else{
                String zan_s = numberFormat_details.format(Double.valueOf(list.get(position).getZanCount()) / 1000000);
                holder.text_nums_play_like.setText(zan_s+"m");
            }

        }

        // The whole row is clickable and reports the position captured at bind time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLisener.setOnItemClicks(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Logs the row count under the tag sizetest every time the RecyclerView asks for it.
        Log.d("sizetest",""+(list == null ? 0 : list.size()));
        return list == null ? 0 : list.size();
    }

      /**
       * Callback for row taps, receiving the adapter position of the tapped work.
       */
      public interface OnItemClickLisener{
        void setOnItemClicks(int position);
      }

      public void setOnItemClick(OnItemClickLisener onItemClickLisener){
           this.onItemClickLisener = onItemClickLisener;
      }
}
