/*
 * Shows a menu of rows, each with a title and an image taken from a FragMyBean. Taps go by
 * position to an OnItemClickListener set through setOnItemClick.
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
import com.torrivo.svideo.bean.FragMyBean;

import java.util.List;

public class FragMyAdapter extends RecyclerView.Adapter<FragMyAdapter.ViewHolder> {
    private List<FragMyBean>  list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private int TYPE_HEAD = 1;
    private int TYPE_NORMAL = 2;

    public FragMyAdapter(List<FragMyBean>  list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public FragMyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my, parent, false);
        return new FragMyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FragMyAdapter.ViewHolder holder, int position) {
        FragMyBean fragMybean=list.get(position);
        holder.text_task_name.setText(fragMybean.getText_title());
        // getText_img is passed straight to setImageResource, so it must be a drawable or mipmap
        // resource id, not a URL or path.
        holder.img_have_finish.setImageResource(fragMybean.getText_img());

        // The listener is read without a null check on tap, so setOnItemClick must be called
        // first. The reported index is the one this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }
    /**
     * Keeps one listener; a second call replaces the first.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the title and image views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView text_task_name;
        ImageView img_have_finish;
        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            text_task_name=view.findViewById(R.id.text_my_title);
            img_have_finish=view.findViewById(R.id.img_my);
        }
    }

    public interface OnItemClickListener{
        void setOnItemClick(int position);
    }
}
