/*
 * Lists CustomeListBean entries in a RecyclerView, each row showing the entry's remarks as a label
 * beside its mobile number. A tap anywhere on a row passes its position to the listener set
 * through setOnPhoneClick. That listener must be set before the first tap, because it is called
 * without a null check.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.CustomeListBean;

import java.util.List;

public class CustomeListAdapter extends RecyclerView.Adapter<CustomeListAdapter.ViewHolder> {

    private List<CustomeListBean.DataBean> list;
    private Context context;
    private OnItemClick onItemClick;

    public CustomeListAdapter(List<CustomeListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custome_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CustomeListBean.DataBean bean = list.get(position);
        // The remarks fill the call_type view and the mobile number fills call_nums; both are
        // shown as the bean returns them.
        holder.text_call_type.setText(bean.getRemarks());
        holder.text_call_nums.setText(bean.getMobile());

        // itemView is the same view stored in holder.view, so the whole row is the tap target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        TextView text_call_type, text_call_nums;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_call_type = view.findViewById(R.id.call_type);
            text_call_nums = view.findViewById(R.id.call_nums);
        }
    }

    public void setOnPhoneClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void setOnItemClick(int position);
    }
}
