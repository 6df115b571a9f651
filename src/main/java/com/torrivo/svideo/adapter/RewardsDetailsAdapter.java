/*
 * Lists reward detail records, each row showing its remarks, a plus-signed jewel amount and its
 * creation date. Amounts are formatted with a NumberFormat for the China locale that is created on
 * every bind.
 */
package com.torrivo.svideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.RewardsDetailsBean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RewardsDetailsAdapter extends RecyclerView.Adapter<RewardsDetailsAdapter.ViewHolder> {

    private List<RewardsDetailsBean.DataBean.ListBean> list;
    private Context context;

    public RewardsDetailsAdapter(List<RewardsDetailsBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rewards_details, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Reads the list by position on each bind; the list is held by reference, so the caller
        // must notify the adapter after changing it.
        RewardsDetailsBean.DataBean.ListBean bean = list.get(position);
        // Uses exactly two decimals with grouping, so 1234.5 shows as +1,234.50 and 3 shows as
        // +3.00. NumberFormat rounds half-even by default.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        holder.text_rewards_remaks.setText(bean.getRemarks());
        // The plus sign is prepended on every row, whatever the jewel value is.
        holder.text_rewars_nums.setText("+" + format.format(bean.getJewel()));
        holder.text_rewards_time.setText(bean.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row views once when the holder is created, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView img_rewards_details;
        TextView text_rewards_remaks;
        TextView text_rewards_time;
        TextView text_rewars_nums;
        TextView text_rewards_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            img_rewards_details = itemView.findViewById(R.id.img_rewards_details);
            text_rewards_remaks = itemView.findViewById(R.id.text_rewards_remaks);
            text_rewards_time = itemView.findViewById(R.id.text_rewards_time);
            text_rewars_nums = itemView.findViewById(R.id.text_rewars_nums);
            text_rewards_state = itemView.findViewById(R.id.text_rewards_state);
        }
    }
}
