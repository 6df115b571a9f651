/*
 * Fills a RecyclerView with task rows. onCreateViewHolder inflates one row layout, the ViewHolder
 * looks up its child views once, and onBindViewHolder fills them from the DataBean at the given
 * position. The constructor keeps a reference to the caller's list rather than a copy, and
 * getItemCount treats a null list as empty.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.TaskListBean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    private List<TaskListBean.DataBean> list;
    private Context context;

    public TaskAdapter(List<TaskListBean.DataBean> list, Context context){
        this.list = list;
        this.context = context;
    }

    /**
     * Caches the row's child views so each bind only sets values and does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView text_way;
        ImageView img_have_finish;
        TextView text_task_name;
        TextView text_shouyi;
        TextView text_time;

        public ViewHolder(View view){
            super(view);
            this.view = view;
            text_task_name = view.findViewById(R.id.task_title);
            text_shouyi = view.findViewById(R.id.text_shouyi);
            text_way = view.findViewById(R.id.text_finish_way);
            text_time = view.findViewById(R.id.text_time);
            img_have_finish = view.findViewById(R.id.img_finish);

        }
    }

    @Override
    public TaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.mytask_list,parent,false);
        return new ViewHolder(view);
    }

    private int unFinishTask = 0;

    @Override
    public void onBindViewHolder(TaskAdapter.ViewHolder holder, final int position) {
        TaskListBean.DataBean data = list.get(position);
        // A new formatter is made on every bind and fixed to exactly two decimals, so a reward of
        // 5 shows as 5.00 and 3.456 rounds to 3.46 before the unit suffix is added.
        NumberFormat numberFormat_details = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat_details.setMaximumFractionDigits(2);
        numberFormat_details.setMinimumFractionDigits(2);
        // The title shows progress as finished over needed answers after the name, for example
        // name(3/10).
        holder.text_task_name.setText(data.getVipName()+"("+data.getFinishAnswer()+"/"+data.getNeedAnswer()+")");
        holder.text_shouyi.setText(" "+ numberFormat_details.format(data.getRewardJewel())+"元");
        holder.text_way.setText(" "+"观看视频答题");
        holder.text_time.setText(" "+data.getNeedAnswer()+"题");

        // Only state 1 shows the finished badge. The else branch is still needed because recycled
        // rows keep the visibility set by their previous item.
        if(data.getState() == 1){
            holder.img_have_finish.setVisibility(View.VISIBLE);
        }else{
            holder.img_have_finish.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
