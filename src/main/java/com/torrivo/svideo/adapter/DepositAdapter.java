/*
 * Shows a list of deposit options as selectable tiles in a RecyclerView. Each bind formats two
 * numbers from the bean and styles the tile as selected or unselected from the bean's isClicked
 * flag. Taps go to the OnItemClick callback the host registers, as a position. The adapter only
 * reads the flag, so moving the selection means updating the beans and rebinding.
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
import com.torrivo.svideo.bean.DepositBean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.ViewHolder> {
    private List<DepositBean.DataBean>  list;
    private Context context;
    private OnItemClick onItemClick;
    private List<Boolean> isClicks;
    private ImageView img_coin_checked;



    /**
     * Keeps the caller's list reference, so later edits to that list appear after a notify call.
     */
    public DepositAdapter(List<DepositBean.DataBean>  list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public DepositAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit, parent, false);
        return new DepositAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepositAdapter.ViewHolder holder, int position) {
        DepositBean.DataBean deposit=list.get(position);
        // Chinese locale formatting groups thousands with commas and uses a dot decimal. With at
        // most two fraction digits, 1234.567 becomes "1,234.57" and 5.0 becomes "5". text_coin
        // shows the rp value and text_coin_rp the jewel value.
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        numberInstance.setMaximumFractionDigits(2);
        holder.text_coin.setText(numberInstance.format(deposit.getRp()));

        holder.text_coin_rp.setText(numberInstance.format(deposit.getJewel()));
        // Both branches set every styled view, so a recycled tile never keeps the other state's
        // colors. The translucent colors use #AARRGGBB with alpha 0x6a, about 42% opacity.
        if (list.get(position).isClicked()){
            holder.itemView.setBackgroundResource(R.mipmap.img_deposit_select);
            holder.text_coin.setTextColor(Color.parseColor("#FFBE44"));
            holder.text_coin_text.setTextColor(Color.parseColor("#FFBE44"));
            holder.text_rp.setTextColor(Color.parseColor("#6aFFBE44"));
            holder.text_coin_rp.setTextColor(Color.parseColor("#6aFFBE44"));
        }else{
            holder.itemView.setBackgroundResource(R.mipmap.img_deposit_item);
            holder.text_coin.setTextColor(Color.parseColor("#D3C39F"));
            holder.text_coin_text.setTextColor(Color.parseColor("#D3C39F"));
            holder.text_rp.setTextColor(Color.parseColor("#6aD3C39F"));
            holder.text_coin_rp.setTextColor(Color.parseColor("#6aD3C39F"));
        }

        // The listener reports the position this tile was bound at. onItemClick is used without a
        // null check, so setOnItemClick must run before the first tap.
        holder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClick.setOnItemClick(position);


            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView text_coin;
        TextView text_coin_rp;
        TextView text_coin_text;
        TextView text_rp;
        View view;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            text_coin= view.findViewById(R.id.text_coin);
            text_coin_rp= view.findViewById(R.id.text_coin_rp);
            text_coin_text=view.findViewById(R.id.text_coin_text);
            text_rp=view.findViewById(R.id.text_rp);
        }
    }

    /**
     * Holds a single callback; calling again replaces the previous one.
     */
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }


    public interface OnItemClick{
        void setOnItemClick(int position);
    }
}
