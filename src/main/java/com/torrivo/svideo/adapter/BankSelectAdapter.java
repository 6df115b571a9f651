/*
 * Shows banks in a RecyclerView, one row per BankSelectBean with its bank name. A bean whose
 * isClicked flag is true gets a check image and a tinted background. Row taps go to one registered
 * listener as positions, and the adapter itself never changes isClicked.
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
import com.torrivo.svideo.bean.BankSelectBean;

import java.util.List;

public class BankSelectAdapter extends RecyclerView.Adapter<BankSelectAdapter.ViewHolder> {

    private List<BankSelectBean> list;
    private Context context;
    /**
     * Receives row taps. It must be set through setOnItemClick before any row is tapped, since
     * onBindViewHolder calls it with no null check.
     */
    private BankSelectAdapter.OnclickListener onItemClick;

    public BankSelectAdapter(List<BankSelectBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BankSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_select, parent, false);
        BankSelectAdapter.ViewHolder holder = new BankSelectAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BankSelectAdapter.ViewHolder holder, final int position) {
        holder.text_bank_select_name.setText(list.get(position).getBankName());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.steOnItemClick(position);
            }
        });
        // Both branches set the image visibility and the background, so a recycled row never keeps
        // the previous row's selected look.
        if (list.get(position).isClicked()) {
            holder.img_button.setVisibility(View.VISIBLE);
            // ARGB colour whose alpha 0x1a is 26 of 255, about 10 percent opacity; unselected rows
            // get opaque white.
            holder.view.setBackgroundColor(Color.parseColor("#1a703FFC"));
        } else {
            // GONE also removes the image from the row's layout, not only from view.
            holder.img_button.setVisibility(View.GONE);
            holder.view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_bank_select_name;
        ImageView img_button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_bank_select_name = view.findViewById(R.id.text_bank_select_name);
            img_button = (ImageView) this.view.findViewById(R.id.img_bank_select);
        }


    }

    public interface OnclickListener {
        void steOnItemClick(int position);
    }

    public void setOnItemClick(BankSelectAdapter.OnclickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
}
