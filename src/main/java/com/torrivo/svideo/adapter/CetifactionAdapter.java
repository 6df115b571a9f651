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
import com.torrivo.svideo.bean.CetifactionBean;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CetifactionAdapter extends RecyclerView.Adapter<CetifactionAdapter.ViewHolder> {
    private List<CetifactionBean.DataBean.RealName1UserBean> list;
    private Context context;
    private OnItemCallClick onItemCallClick;
    public CetifactionAdapter(List<CetifactionBean.DataBean.RealName1UserBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renzheng_list,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return  holder ;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  final int position) {
        CetifactionBean.DataBean.RealName1UserBean bean = list.get(position);
        // A new formatter is built on every bind. Locale.CHINA groups thousands with commas, and
        // fixing both fraction-digit limits at 2 always gives two decimals: an rp of 1234.5
        // becomes 1,234.50 and is shown as (1,234.50元).
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context,45));
        // "".equals gives false for null instead of throwing, so a null URL still reaches the null
        // test and falls back to the app icon.
        if ("".equals(bean.getFaceUrl()) || bean.getFaceUrl()==null){
            Glide.with(context).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
        }else {
            Glide.with(context).load("https://"+bean.getFaceUrl()).apply(options).into(holder.img_head);
        }
        holder.text_name.setText(bean.getUsername());
        holder.deposit_nums.setText("("+nf.format(bean.getRp())+"元)" );
        holder.call_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnCallClick must be called before the icon is tapped, since the listener is
                // used without a null check.
                onItemCallClick.setOnCallClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        ImageView img_head,call_invite;
        TextView text_name,deposit_nums;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            img_head = view.findViewById(R.id.img_head_renzheng);
            text_name = view.findViewById(R.id.text_user_name);
            call_invite = view.findViewById(R.id.call_invite);
            deposit_nums = view.findViewById(R.id.deposit_nums);
        }
    }

    public void setOnCallClick(OnItemCallClick onItemCallClick){
        this.onItemCallClick = onItemCallClick;
    }

    public interface OnItemCallClick{
        void setOnCallClick(int position);
    }

}
