/*
 * Lists users as rows, each with a rounded avatar, a username and a call button. onBindViewHolder
 * loads each avatar through Glide with a GlideRoundTransform of 45. It uses the stored face URL
 * with an https scheme added in front, or the app icon when that URL is empty or null. Only taps
 * on the call image, not on the whole row, are passed with the row's position to the
 * OnItemCallClick listener given to setOnCallClick.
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
import com.torrivo.svideo.bean.CetifactionBean;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class UnCetifactionAdapter extends RecyclerView.Adapter<UnCetifactionAdapter.ViewHolder> {

    private List<CetifactionBean.DataBean.RealName0UserBean> list;
    private Context context;

    public UnCetifactionAdapter(List<CetifactionBean.DataBean.RealName0UserBean> list, Context context){
        this.list = list;
        this.context = context;
    }
    /**
     * Holds the avatar, name and call views found once when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        ImageView img_head;
        TextView text_name;
        ImageView img_call;

        public ViewHolder(View view){
            super(view);
            this.view = view;
            img_head = view.findViewById(R.id.img_head_renzheng);
            text_name = view.findViewById(R.id.text_user_name);
            img_call = view.findViewById(R.id.call_invite);
        }
    }

    @Override
    public UnCetifactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renzheng_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnCetifactionAdapter.ViewHolder holder, final int position) {
        CetifactionBean.DataBean.RealName0UserBean realName0UserBean = list.get(position);
        // The same rounding options go to both the remote avatar and the fallback icon, so both
        // render with identical corners.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, 45));
        if (!"".equals(realName0UserBean.getFaceUrl()) && realName0UserBean.getFaceUrl() != null) {
            Glide.with(context).load("https://" + realName0UserBean.getFaceUrl())
                    .apply(options).into(holder.img_head);
        } else {
            Glide.with(context).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
        }

        holder.text_name.setText(realName0UserBean.getUsername());
        holder.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Reports the position captured when this row was bound, not a position looked up
                 // at tap time.
                 onItemCallClick.setOnItemCallClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Package-private listener read by the call button handler; it is assigned through
     * setOnCallClick.
     */
    OnItemCallClick onItemCallClick;

    public interface OnItemCallClick {
        void setOnItemCallClick(int position);
    }
    public void setOnCallClick(OnItemCallClick onItemCallClick) {
        this.onItemCallClick = onItemCallClick;
    }

}
