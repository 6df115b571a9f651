/*
 * Shows a history of records, one row each with a label, icon, time and signed whole-number
 * amount. onBindViewHolder takes the time text as is and chooses the label, icon and sign from the
 * record type. Taps go to the OnItemClick set through setOnclick, as the bound position.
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
import com.torrivo.svideo.bean.EthDetailsBean;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class EthMenuAdapter extends RecyclerView.Adapter<EthMenuAdapter.ViewHolder> {
    private List<EthDetailsBean.DataBean.ListBean>  list;
    private Context context;
    private OnItemClick onItemClick;


    /**
     * Keeps the caller's list reference; changes to it appear after a notify call.
     */
    public EthMenuAdapter(List<EthDetailsBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public EthMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ethmenu_list, parent, false);
        return new EthMenuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EthMenuAdapter.ViewHolder holder, int position) {
        EthDetailsBean.DataBean.ListBean deposit=list.get(position);
        holder.text_create_time.setText(deposit.getCreateDate());

        // Zero fraction digits round amounts to whole numbers with comma grouping, so 1234.6 shows
        // as "1,235".
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        numberInstance.setMaximumFractionDigits(0);
        numberInstance.setMinimumFractionDigits(0);

        // The position captured here is the one at bind time. onItemClick is used without a null
        // check, so setOnclick must come before any tap.
        holder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onItemClick.setOnItemClicks(position);
            }
        });
        // Types 1 and 4 prefix "+" and types 2 and 3 prefix "-", all on the same getSto amount;
        // for example, a type 3 record of 500 reads "-500". Types 1 and 2 take their labels from
        // string resources, while types 3 and 4 use fixed text.
        if(deposit.getType()==1){
            holder.text_deposit.setText(context.getString(R.string.buyin));
            Glide.with(context).load(R.mipmap.icon_getcash).into(holder.img_deposit);
            holder.text_deposit_nums.setText("+"+numberInstance.format(deposit.getSto()));
        }else if(deposit.getType() == 2){
            holder.text_deposit.setText(context.getString(R.string.soldout));
            Glide.with(context).load(R.mipmap.icon_chongzhi).into(holder.img_deposit);
            holder.text_deposit_nums.setText("-"+numberInstance.format(deposit.getSto()));
        }else if(deposit.getType() == 3){
            holder.text_deposit.setText("转账转出");
            Glide.with(context).load(R.mipmap.icon_zhuanchu).into(holder.img_deposit);
            holder.text_deposit_nums.setText("-"+numberInstance.format(deposit.getSto()));
        }
        else if(deposit.getType() == 4){
            holder.text_deposit.setText("转账转入");
            Glide.with(context).load(R.mipmap.icon_zhuanru).into(holder.img_deposit);
            holder.text_deposit_nums.setText("+"+numberInstance.format(deposit.getSto()));

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once when it is inflated; the amount view has the id text_right.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView text_deposit;
        ImageView img_deposit;
        TextView text_create_time;
        TextView text_deposit_nums;
        TextView text_state;


        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            img_deposit=view.findViewById(R.id.img_deposit_type);
            text_deposit=view.findViewById(R.id.text_deposit);
            text_create_time=view.findViewById(R.id.text_create_time);
            text_deposit_nums=view.findViewById(R.id.text_right);
            text_state=view.findViewById(R.id.text_deposit_state);


        }
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    public void setOnclick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }


    public interface OnItemClick{
        void setOnItemClicks(int position);
    }
}
