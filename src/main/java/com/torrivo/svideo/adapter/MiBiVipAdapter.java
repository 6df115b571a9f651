/*
 * Backs a list of VIP exchange offers. Its row count is the list size, and every row is inflated
 * from a single layout. The holder looks up the name, coin, count, icon, button and needed-coin
 * views. A listener for exchange taps can be registered and is kept in a field.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.ExchangeVipListBean;

import java.util.List;

public class MiBiVipAdapter extends RecyclerView.Adapter<MiBiVipAdapter.ViewHolder> {

    private List<ExchangeVipListBean.DataBean> list;
    private Context context;

    public MiBiVipAdapter(List<ExchangeVipListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mibi_vip_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view once when the holder is created, so later binds can reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_vip_name;
        TextView text_coin;
        TextView text_nums;
        ImageView img_icon_vip;
        Button bt_exchange_vip;
        TextView text_needCoin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_vip_name = itemView.findViewById(R.id.text_vip_name);
            text_coin = itemView.findViewById(R.id.text_coin);
            text_nums = itemView.findViewById(R.id.text_huoyue_nums);
            img_icon_vip = itemView.findViewById(R.id.img_vip);
            bt_exchange_vip = itemView.findViewById(R.id.bt_exchange_vip);
            text_needCoin = itemView.findViewById(R.id.text_need_coin);
        }
    }

    /**
     * Stays null until setOnItemExchangeClick is called.
     */
    private OnItemExchangeClick onItemExchangeClick;

    /**
     * Callback that takes a row position.
     */
    public interface OnItemExchangeClick {
        void setOnItemClick(int position);
    }

    public void setOnItemExchangeClick(OnItemExchangeClick onItemExchangeClick) {
        this.onItemExchangeClick = onItemExchangeClick;
    }

}
