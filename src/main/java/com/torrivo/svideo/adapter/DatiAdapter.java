/*
 * Shows a question's answer options as RecyclerView rows, each with a letter label and the option
 * text from DatiBean. Each bean's isClick flag decides whether its text is drawn red and bold or
 * black and normal. Taps send the row position to the registered OnItemClick, and the adapter
 * itself never changes the flag.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.DatiBean;

import java.util.List;

public class DatiAdapter extends RecyclerView.Adapter<DatiAdapter.ViewHolder> {
    private List<DatiBean> list;
    private Context context;
    private OnItemClick onItemClick;
    private ImageView img_coin_checked;
    private List<Boolean> isClicks;

    public DatiAdapter(List<DatiBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dati_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DatiBean bean = list.get(position);
        holder.text_xuanxiang.setText(bean.getOptions());
        // The letter follows the position: 0 gives A:, 1 gives B:, 2 gives C:, 3 gives D:.
        // Positions past 3 get no letter set here.
        if (position == 0) {
            holder.text_change.setText("A:");
        } else if (position == 1) {
            holder.text_change.setText("B:");
        } else if (position == 2) {
            holder.text_change.setText("C:");
        } else if (position == 3) {
            holder.text_change.setText("D:");
        }
        // Both branches set colour and typeface, so a recycled row never keeps another row's
        // highlighted style.
        if (list.get(position).isClick()) {
            holder.text_xuanxiang.setTextColor(Color.parseColor("#E63010"));
            holder.text_xuanxiang.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.text_xuanxiang.setTextColor(Color.parseColor("#000000"));
            holder.text_xuanxiang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed on. A listener must be set through setOnItemClick
                // before any tap, since it is not checked for null.
                onItemClick.setOnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_change, text_xuanxiang;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_change = view.findViewById(R.id.text_change);
            text_xuanxiang = view.findViewById(R.id.text_xuanxiang);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void setOnItemClick(int position);
    }
}
