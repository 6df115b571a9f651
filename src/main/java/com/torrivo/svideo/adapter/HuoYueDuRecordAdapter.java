/*
 * Lists activity-point records, where each row shows a kind label, a signed amount, a direction
 * icon, a status label and the creation date. The sign, colour, icon and both labels all come from
 * one branch chosen by the record type. The date is set for every row regardless of type.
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
import com.torrivo.svideo.bean.HuoYueDuRecordBean;

import java.text.DecimalFormat;
import java.util.List;

public class HuoYueDuRecordAdapter extends RecyclerView.Adapter<HuoYueDuRecordAdapter.ViewHolder> {

    private List<HuoYueDuRecordBean.DataBean> list;
    private Context context;

    public HuoYueDuRecordAdapter(List<HuoYueDuRecordBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huoyuedu_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HuoYueDuRecordBean.DataBean bean = list.get(position);
        // Groups thousands and keeps exactly one decimal, so 1234.56 shows as 1,234.6 and 5 shows
        // as 5.0. The format is created anew on each bind.
        DecimalFormat df = new DecimalFormat("#,##0.0");
        // Types 1 and 2 are credits shown with "+", colour #222222 and the up icon. Type 3 is a
        // deduction shown with "-", colour #703FFC and the down icon. Any other type leaves these
        // views unchanged.
        if (bean.getType() == 1) {
            holder.text_type.setText(context.getString(R.string.text_exchange_vip));
            holder.text_nums.setText("+" + df.format(bean.getActive()));
            holder.text_nums.setTextColor(Color.parseColor("#222222"));
            holder.img_up_down.setImageResource(R.mipmap.icon_huoyue_up);
            holder.text_way.setText(context.getString(R.string.have_fa));
        } else if (bean.getType() == 2) {
            holder.text_type.setText(context.getString(R.string.huoyuedu_plus));
            holder.text_nums.setText("+" + df.format(bean.getActive()));
            holder.text_nums.setTextColor(Color.parseColor("#222222"));
            holder.img_up_down.setImageResource(R.mipmap.icon_huoyue_up);
            holder.text_way.setText(context.getString(R.string.have_fa));
        } else if (bean.getType() == 3) {
            // The minus sign is prepended to the formatted value, so an active value of 12 is
            // shown as -12.0.
            holder.text_type.setText(context.getString(R.string.huoyuedu_dsb));
            holder.text_nums.setText("-" + df.format(bean.getActive()));
            holder.text_nums.setTextColor(Color.parseColor("#703FFC"));
            holder.img_up_down.setImageResource(R.mipmap.icon_huoyue_down);
            holder.text_way.setText(context.getString(R.string.have_kouchu));
        }

        // The date becomes text by string concatenation, so a null date shows as "null".
        holder.text_time.setText(bean.getCreateDate() + "");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row views once when the holder is created, so binding needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_type;
        TextView text_nums;
        TextView text_time;
        ImageView img_up_down;
        TextView text_way;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_type = itemView.findViewById(R.id.text_huoyue_type);
            text_nums = itemView.findViewById(R.id.text_huoyue_coins);
            text_time = itemView.findViewById(R.id.text_huoyue_time);
            img_up_down = itemView.findViewById(R.id.img_huoyue_up);
            text_way = itemView.findViewById(R.id.active_nums);
        }
    }
}
