/*
 * Renders transaction history rows from DealDetailBean entries: a label, an icon, a coin amount,
 * an optional state text and the creation date. One if-chain picks the row content from the
 * entry's numeric type. Every branch writes the label, icon and amount, so a recycled row shows
 * nothing left over from the entry it held before. The adapter has no click handling.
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
import com.torrivo.svideo.bean.DealDetailBean;

import java.util.List;

public class DealDetailAdapter extends RecyclerView.Adapter<DealDetailAdapter.ViewHolder> {
    private List<DealDetailBean.DataBean.ListBean> list;
    private Context context;

    public DealDetailAdapter(List<DealDetailBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dealdetail, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DealDetailBean.DataBean.ListBean bean = list.get(position);
        // Types 1 and 5 show "+coin", types 2 and 6 show "-coin", and type 4 shows the raw value.
        // Type 3 and any other value show no label or icon and the raw value.
        int type = bean.getType();
        // Only types 1 and 2 have a state text; a reused row shows none for the others.
        holder.text_state.setText("");
        // For example, type 1 with coin 100 shows the deposit label and icon, +100, and the
        // deposited state text.
        if (type == 1) {
            holder.text_deposit.setText(context.getString(R.string.deposit));
            holder.img_deposit.setImageResource(R.mipmap.icon_chongzhi);
            holder.text_deposit_nums.setText("+" + bean.getCoin());
            holder.text_state.setText(context.getString(R.string.have_deposit));
        } else if (type == 2) {
            holder.text_deposit.setText(context.getString(R.string.text_exchange_vip));
            holder.img_deposit.setImageResource(R.mipmap.icon_by_vip);
            // The minus is added as text and the stored coin is not negated, so a type 2 entry
            // with coin 30 shows -30.
            holder.text_deposit_nums.setText("-" + bean.getCoin());
            holder.text_state.setText(context.getString(R.string.have_dakuan));
        } else if (type == 4) {
            holder.text_deposit.setText(context.getString(R.string.get_cash));
            holder.img_deposit.setImageResource(R.mipmap.icon_getcash);
            holder.text_deposit_nums.setText(String.valueOf(bean.getCoin()));
        } else if (type == 5) {
            holder.text_deposit.setText(context.getString(R.string.ledou_exchange));
            holder.img_deposit.setImageResource(R.mipmap.icon_deal_beans);
            holder.text_deposit_nums.setText("+" + bean.getCoin());
        } else if (type == 6) {
            holder.text_deposit.setText(context.getString(R.string.give_gift));
            holder.img_deposit.setImageResource(R.mipmap.icon_gift_give);
            holder.text_deposit_nums.setText("-" + bean.getCoin());
        } else {
            // Clearing the label and the drawable stops an unknown type from showing the icon and
            // label of a recycled row.
            holder.text_deposit.setText("");
            holder.img_deposit.setImageDrawable(null);
            holder.text_deposit_nums.setText(String.valueOf(bean.getCoin()));
        }

        // Shown exactly as getCreateDate returns it, with no parsing or reformatting.
        String createDate = bean.getCreateDate();
        holder.text_create_time.setText(createDate);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView img_deposit;
        TextView text_deposit, text_create_time, text_deposit_nums, text_state;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            img_deposit = view.findViewById(R.id.img_deposit_type);
            text_deposit = view.findViewById(R.id.text_deposit);
            text_create_time = view.findViewById(R.id.text_create_time);
            text_deposit_nums = view.findViewById(R.id.text_right);
            text_state = view.findViewById(R.id.text_deposit_state);
        }
    }

}
