/*
 * Binds a list of exchangeable plans. Each row shows a name, required amount, answer count, total
 * reward and reward per answer, and every money value is formatted with two decimals. The exchange
 * button passes the row position to the OnItemVipExchangeClick listener set with
 * setOnVipCenterClick. A second listener slot for detail clicks is held alongside it and is
 * assigned through setOnDetailsClick. getItemCount reads the list directly, so the constructor
 * expects a non-null list.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.ExchangeVipListBean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class VipCenterAdapter extends RecyclerView.Adapter<VipCenterAdapter.ViewHolder> {


    private List<ExchangeVipListBean.DataBean> list;
    private Context context;

    public VipCenterAdapter(List<ExchangeVipListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_vip_name;
        TextView needJifen;
        TextView answerMoney;
        TextView total_rewards;
        TextView text_rightmoney;
        Button bt_exchange;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            bt_exchange = view.findViewById(R.id.bt_buy_task);
            text_vip_name = view.findViewById(R.id.text_vip_name);
            needJifen = view.findViewById(R.id.needJifen);
            answerMoney = view.findViewById(R.id.answer_money);
            total_rewards = view.findViewById(R.id.total_rewards);
            text_rightmoney = view.findViewById(R.id.right_money);
        }
    }

    @Override
    public VipCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vipcenter_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipCenterAdapter.ViewHolder holder, final int position) {
        ExchangeVipListBean.DataBean dataBean = list.get(position);

        // Exactly two fraction digits, so 8 shows as 8.00 and 12.5 shows as 12.50 before each unit
        // suffix is appended.
        NumberFormat numberFormat_details = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat_details.setMaximumFractionDigits(2);
        numberFormat_details.setMinimumFractionDigits(2);

        holder.text_vip_name.setText(dataBean.getName());
        holder.needJifen.setText(numberFormat_details.format(dataBean.getNeedJewel()) +"爱心");
        // The answer count is shown as a plain number with a unit suffix and is not formatted.
        holder.answerMoney.setText(dataBean.getNeedAnswer()+"次");
        holder.total_rewards.setText("总计收益:   "+numberFormat_details.format(dataBean.getRewardJewel())+"元");

         // Reward per answer is the total reward divided by the needed answer count. For example,
         // a total of 12 over 4 answers gives 3, shown as 3.00 with the per-time suffix.
         double rewardPerAnswer = dataBean.getRewardJewel()/dataBean.getNeedAnswer();
        holder.text_rightmoney.setText(numberFormat_details.format(rewardPerAnswer)+"元/次");

        // Only the exchange button is clickable. It reports the position captured at bind time.
        holder.bt_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onItemVipExchangeClick.setOnItemExchangeClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Listener for the exchange button, read inside the click handler and assigned via
     * setOnVipCenterClick.
     */
    OnItemVipExchangeClick onItemVipExchangeClick;

    public interface OnItemVipExchangeClick {
        void setOnItemExchangeClick(int position);
    }

    public void setOnVipCenterClick(OnItemVipExchangeClick onItemVipExchangeClick) {
        this.onItemVipExchangeClick = onItemVipExchangeClick;
    }

    /**
     * Detail-click listener slot, assigned via setOnDetailsClick.
     */
    OnItemVipCenterDetailClick onItemVipCenterDetailClick;

    public interface OnItemVipCenterDetailClick {
        void setOnDetailClick(int position);
    }

    public void setOnDetailsClick(OnItemVipCenterDetailClick onItemVipCenterDetailClick) {
        this.onItemVipCenterDetailClick = onItemVipCenterDetailClick;
    }

}
