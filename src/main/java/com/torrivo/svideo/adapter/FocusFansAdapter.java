/*
 * Lists users, each row with an avatar, nickname, signature and a follow button whose text and
 * shape follow the relationship string. onBindViewHolder hides the button on the signed-in user's
 * own row, which it finds by comparing the row id with the userId preference. Taps on the button
 * and on the avatar go to the two methods of OnItemFocusClick, as the bound position. setVisbile
 * and setGone toggle a hint on the last row and redraw the list.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.FocusFansBean;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FocusFansAdapter extends RecyclerView.Adapter<FocusFansAdapter.ViewHolder> {
    private List<FocusFansBean.DataBean.ListBean> list;
    /**
     * Must be set through setOnFocusClick before any row is tapped, since both click handlers call
     * it directly.
     */
    private OnItemFocusClick onItemFocusClick;
    /**
     * Whether the last row shows its text_no_nore hint; setVisbile and setGone set it and every
     * bind applies it, so a recycled row never keeps the hint.
     */
    private boolean noMoreShown;


    private Context context;
    private static final int FOOT_VIEW=1;

    public FocusFansAdapter(List<FocusFansBean.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus_fans, parent, false);
         ViewHolder viewHolder=new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType=getItemViewType(position);
        if(viewType!=FOOT_VIEW){
            FocusFansBean.DataBean.ListBean data=list.get(position);
            Log.d("positiontest",""+position);
            // The button is made visible first because a recycled holder may come from the user's
            // own row, where it was hidden.
            holder.bt_focus.setVisibility(View.VISIBLE);
            //如果是自己，隐藏关注按钮
            if(PreferenceUtil.getStringValue(context,"userId").equals(data.getId())){
                holder.bt_focus.setVisibility(View.GONE);
            }
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, 45));
            if (data.getFaceUrl()==null){
                Glide.with(context).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
            }else{
                Glide.with(context).load("https://"+data.getFaceUrl()).apply(options).into(holder.img_head);

            }
            holder.text_id.setText(data.getSignature());
            // Example: with 20 rows and noMoreShown true, only the row at position 19 shows the
            // hint and every other row hides it.
            holder.text_no_nore.setVisibility(noMoreShown && position == list.size() - 1 ? View.VISIBLE : View.GONE);
            holder.text_name.setText(data.getNickName());

            // The constant comes first in each equals, so a null relationship matches none of
            // them. FOLLOW and TWOFOLLOW get the followed style, and NOONE and FANS the to-follow
            // style. Other values set neither text nor background.
            if("FOLLOW".equals(data.getRelationShip())){
                holder.bt_focus.setText(context.getString(R.string.text_have_focus));
                holder.bt_focus.setBackgroundResource(R.drawable.shape_bt_focus);

            }else if("TWOFOLLOW".equals(data.getRelationShip())){
                holder.bt_focus.setText(context.getString(R.string.text_focus_together));
                holder.bt_focus.setBackgroundResource(R.drawable.shape_bt_focus);
            }else if("NOONE".equals(data.getRelationShip())){
                holder.bt_focus.setText(context.getString(R.string.text_focus));
                holder.bt_focus.setBackgroundResource(R.drawable.shape_bt_to_focus);
            }
            else if("FANS".equals(data.getRelationShip())){
                holder.bt_focus.setText(context.getString(R.string.back_focus));
                holder.bt_focus.setBackgroundResource(R.drawable.shape_bt_to_focus);
            }

            // Both handlers report the position from this bind, not a position looked up at tap
            // time.
            holder.bt_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemFocusClick.setOnFocusClick(position);
                }
            });
            holder.img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemFocusClick.setOnHeadClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows rather than failing.
        return list==null ?0:list.size();
    }
    public void setVisbile() {
        noMoreShown = true;
        // Redraws every row because the hint's row is chosen only at bind time.
        notifyDataSetChanged();
    }

    public void setGone() {
        noMoreShown = false;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        ImageView img_head;
        TextView text_name;
        TextView text_id;
        Button bt_focus;

        TextView text_no_nore;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            img_head=view.findViewById(R.id.img_user_head);
            text_name=view.findViewById(R.id.user_name);
            text_id=view.findViewById(R.id.user_id);
            bt_focus=view.findViewById(R.id.bt_focus);
            text_no_nore=view.findViewById(R.id.no_more_data);
        }
        /**
         * Exposes the hint view so callers can read or change it directly.
         */
        public TextView getTextView(){
            return text_no_nore;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot in the list rather than a particular
        // user.
        return position;
    }

    public void setOnFocusClick(OnItemFocusClick onItemFocusClick){
        this.onItemFocusClick=onItemFocusClick;
    }

    public interface OnItemFocusClick{
        void setOnFocusClick(int position);
        void setOnHeadClick(int position);

    }
}
