/*
 * Shows invite earnings per level, either for today or for all time, using one row layout with
 * level and rate, invitee count and reward amount. The constructor picks the mode once: the
 * two-argument form selects today's list (mode 1), and the three-argument form selects the history
 * list (mode 0). Both binding and counting read only the list of the current mode.
 */
package com.torrivo.svideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.InviteShouyiBean;

import java.math.BigDecimal;
import java.util.List;

public class InviteShouyiAdapter extends RecyclerView.Adapter<InviteShouyiAdapter.ViewHolder> {
    private List<InviteShouyiBean.DataBean.TodayBean> list_today;
    private List<InviteShouyiBean.DataBean.HistoryBean> list_total;
    private Context context;
    /**
     * Mode 0 reads list_total and mode 1 reads list_today. The list of the other mode stays null.
     */
    private int type = 0;

    public InviteShouyiAdapter(List<InviteShouyiBean.DataBean.TodayBean> list_today, Context context) {
        this.list_today = list_today;
        this.context = context;
        type = 1;
    }

    public InviteShouyiAdapter(List<InviteShouyiBean.DataBean.HistoryBean> list_total, Context context, int type) {
        this.list_total = list_total;
        this.context = context;
        this.type = 0;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_shouyi, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (type == 0) {
            InviteShouyiBean.DataBean.HistoryBean bean = list_total.get(position);
            // A level of 2 with a rate of 10 shows as "P2(10%)".
            holder.text_level.setText("P" + bean.getLevel() + "(" + bean.getRate() + "%)");
            holder.text_nums.setText(String.valueOf(bean.getInviterNum()));
            // Five decimals, rounded half up, without exponent notation: 0.5 shows as 0.50000 and
            // 1.234567 shows as 1.23457.
            BigDecimal bigDecimal = new BigDecimal(bean.getRewardAmount());
            String dosageString = bigDecimal.setScale(5, BigDecimal.ROUND_HALF_UP).toPlainString();
            holder.text_rewards.setText(dosageString);
        } else {
            // Same layout and formatting as the history branch, but reading today's list.
            InviteShouyiBean.DataBean.TodayBean bean = list_today.get(position);
            holder.text_level.setText("P" + bean.getLevel() + "(" + bean.getRate() + "%)");
            holder.text_nums.setText(String.valueOf(bean.getInviterNum()));
            BigDecimal bigDecimal = new BigDecimal(bean.getRewardAmount());
            String dosageString = bigDecimal.setScale(5, BigDecimal.ROUND_HALF_UP).toPlainString();
            holder.text_rewards.setText(dosageString);
        }
    }

    @Override
    public int getItemCount() {
        // Must choose the same list as onBindViewHolder, otherwise binding would index a list of a
        // different length.
        if (type == 0) {
            return list_total.size();
        } else {
            return list_today.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_level;
        TextView text_nums;
        TextView text_rewards;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_level =  itemView.findViewById(R.id.text_level1);
            text_nums = itemView.findViewById(R.id.text_nums1);
            text_rewards =  itemView.findViewById(R.id.text_rewards);
        }
    }
}
