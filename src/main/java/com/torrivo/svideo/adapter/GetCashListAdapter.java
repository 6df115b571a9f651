/*
 * Displays a list of coin amounts as selectable tiles. Beans whose isClicked flag is set get a
 * check mark and the checked background. Taps go as a position to a DepositAdapter.OnItemClick
 * callback, so one listener type serves both this list and DepositAdapter.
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
import com.torrivo.svideo.bean.GetcashMibiListBean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class GetCashListAdapter extends RecyclerView.Adapter<GetCashListAdapter.ViewHolder> {
    private List<GetcashMibiListBean.DataBean>  list;
    private Context context;
    /**
     * The callback type is DepositAdapter.OnItemClick, and setOnItemClick takes that same type.
     */
    private DepositAdapter.OnItemClick onItemClick;
    private List<Boolean> isClicks;
    private ImageView img_coin_checked;



    public GetCashListAdapter(List<GetcashMibiListBean.DataBean>  list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public GetCashListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_getcash, parent, false);
        return new GetCashListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GetCashListAdapter.ViewHolder holder, int position) {
        GetcashMibiListBean.DataBean deposit=list.get(position);
        // The default number instance keeps at most three fraction digits, so 1234.5678 shows as
        // "1,234.568".
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        // The coin value goes through its text form to a double. Text that is not a number, such
        // as "null", makes parseDouble throw NumberFormatException and the bind fails.
        double coin=Double.parseDouble(String.valueOf(deposit.getCoin()));

        holder.text_coin.setText(numberInstance.format(coin));


        // Both branches set the background and the check visibility, so a recycled tile never
        // keeps the other state.
        if (list.get(position).isClicked()){
            holder.itemView.setBackgroundResource(R.drawable.shape_deposit_checked);
            holder.img_coin_checked.setVisibility(View.VISIBLE);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.shape_item_deposit);
            holder.img_coin_checked.setVisibility(View.GONE);
        }

        // Reports the bound position. setOnItemClick must run before the first tap because
        // onItemClick is used without a check.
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
        ImageView img_coin_checked;
        View view;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            text_coin= view.findViewById(R.id.text_coin);
            text_coin_rp= view.findViewById(R.id.text_coin_rp);
            img_coin_checked=view.findViewById(R.id.img_coin_checked);
        }
    }

    public void setOnItemClick(DepositAdapter.OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }


    public interface OnItemClick{
        void setOnItemClick(int position);
    }

    public void showBackGround() {
    }
}
