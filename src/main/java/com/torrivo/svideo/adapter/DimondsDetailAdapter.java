/*
 * Lists jewel entries as rows of date, name, icon and signed amount. onBindViewHolder writes the
 * date as given and picks the label, sign, color and image from the entry's type. Taps go by
 * position to the OnItemClick registered through setOnclick. Glide loads each image, either from
 * the entry's picture or from a bundled mipmap.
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
import com.torrivo.svideo.bean.DimondsDetailsBean;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DimondsDetailAdapter extends RecyclerView.Adapter<DimondsDetailAdapter.ViewHolder> {
    private List<DimondsDetailsBean.DataBean.ListBean>  list;
    private Context context;
    private OnItemClick onItemClick;



    public DimondsDetailAdapter(List<DimondsDetailsBean.DataBean.ListBean>  list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public DimondsDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dimonds_details, parent, false);
        return new DimondsDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DimondsDetailAdapter.ViewHolder holder, int position) {
        DimondsDetailsBean.DataBean.ListBean dimonds=list.get(position);
        // The date string is shown exactly as the entry holds it, with no parsing or reformatting.
        holder.text_date.setText(dimonds.getCreateDate());
        // A minimum and maximum of two fraction digits give a fixed two-decimal amount with comma
        // grouping: 1234.5 shows as "1,234.50" and 3 as "3.00".
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);


        // Reports the position from this bind. onItemClick is dereferenced directly, so setOnclick
        // has to be called before rows can be tapped.
        holder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClick.setOnItemClicks(position);
            }
        });

        // Types 1, 3 and 7 are credits, shown with "+" in #D2A060. Types 2 and 4 are debits, shown
        // with "-" in black. Types 1 and 4 take name and picture from the item; the others use
        // fixed text and a bundled icon. Any other type shows no name or icon and the unsigned
        // amount in black.
        if(dimonds.getType() == 1){
            // For types 1 and 4 the picture is loaded from whatever getGiftPic returns, unchanged.
            holder.text_name.setText(dimonds.getGiftName());
            // Example: a type 1 entry of 20 jewels reads "+20.00" in #D2A060. The same amount as
            // type 2 reads "-20.00" in black.
            holder.text_rewards.setText("+"+numberInstance.format(dimonds.getJewel()));
            holder.text_rewards.setTextColor(Color.parseColor("#D2A060"));
            Glide.with(context).load(dimonds.getGiftPic()).into(holder.img_gift);
        }else if(dimonds.getType() == 2){
            holder.text_name.setText("兑换任务");
            holder.text_rewards.setText("-"+numberInstance.format(dimonds.getJewel()));
            holder.text_rewards.setTextColor(Color.parseColor("#000000"));
            Glide.with(context).load(R.mipmap.icon_exchange_fire).into(holder.img_gift);
        }else if(dimonds.getType() == 3){
            holder.text_name.setText("充值");
            holder.text_rewards.setText("+"+numberInstance.format(dimonds.getJewel()));
            holder.text_rewards.setTextColor(Color.parseColor("#D2A060"));
            Glide.with(context).load(R.mipmap.icon_cash_dimonds).into(holder.img_gift);
        }else if(dimonds.getType() == 4){
            holder.text_name.setText(dimonds.getGiftName());
            holder.text_rewards.setText("-"+numberInstance.format(dimonds.getJewel()));
            holder.text_rewards.setTextColor(Color.parseColor("#000000"));
            Glide.with(context).load(dimonds.getGiftPic()).into(holder.img_gift);
        }else if(dimonds.getType() == 7){
            holder.text_name.setText("兑换爱心");
            holder.text_rewards.setText("+"+numberInstance.format(dimonds.getJewel()));
            holder.text_rewards.setTextColor(Color.parseColor("#D2A060"));
            Glide.with(context).load(R.mipmap.icon_exchange_heart).into(holder.img_gift);
        }else{
            holder.text_name.setText("");
            holder.text_rewards.setText(numberInstance.format(dimonds.getJewel()));
            holder.text_rewards.setTextColor(Color.parseColor("#000000"));
            // Clearing the target cancels any pending load and removes an image that a recycled
            // row may still show from an earlier entry.
            Glide.with(context).clear(holder.img_gift);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four views once per inflated row so binds avoid repeated lookups; the icon view
     * has the id icon_text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        ImageView img_gift;
        TextView text_name;
        TextView text_date;
        TextView text_rewards;


        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            img_gift=view.findViewById(R.id.icon_text);
            text_name=view.findViewById(R.id.gift_name);
            text_date=view.findViewById(R.id.gift_date);
            text_rewards=view.findViewById(R.id.gift_rewards);

        }
    }

    /**
     * Single callback slot; a later call replaces the earlier listener.
     */
    public void setOnclick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }


    /**
     * Receives the bound position of a tapped row.
     */
    public interface OnItemClick{
        void setOnItemClicks(int position);
    }
}
