/*
 * Shows a leaderboard in one of two modes, with a footer row after the last entry. Mode 2, set by
 * the three-argument constructor, lists reward entries by active value and shows a coin icon. Any
 * other mode, including the default 0 from the two-argument constructor, lists entries by
 * promotion count. getItemCount and getItemViewType both read the list of the current mode and add
 * one footer slot. onBindViewHolder fills only normal rows, showing medal images for the first
 * three ranks and a number for the rest.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.RankingListBean;
import com.torrivo.svideo.bean.RewardListBean;
import com.torrivo.svideo.util.RegexUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

    private List<RankingListBean.DataBean> list;
    private Context context;
    private List<RewardListBean.DataBean> list_reward;
    private int type;
    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int FOOT_VIEW = 1;
    private static final  int NORMAL = 2;
    /**
     * Holds the holder created most recently; each call to onCreateViewHolder overwrites it.
     */
    private ViewHolder viewHolder;

    public RankingAdapter(List<RankingListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public RankingAdapter(List<RewardListBean.DataBean> list_reward, Context context, int type) {
        this.list_reward = list_reward;
        this.context = context;
        this.type = type;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than FOOT_VIEW gets the ranking row layout.
        if (viewType == FOOT_VIEW) {
            view = inflater.inflate(R.layout.foot_list, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_ranking, parent, false);
        }
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //只有普通条目绑定数据,底部提示视图不绑定
        if (getItemViewType(position) == NORMAL){


            // Each branch sets the visibility of both the rank text and the medal image, because a
            // recycled row may have been bound to a different rank before.
            if (position == 0) {
                holder.text_sort.setVisibility(View.GONE);
                holder.img_sort.setVisibility(View.VISIBLE);
                holder.img_sort.setImageResource(R.mipmap.icon_first);
            } else if (position == 1) {
                holder.text_sort.setVisibility(View.GONE);
                holder.img_sort.setVisibility(View.VISIBLE);
                holder.img_sort.setImageResource(R.mipmap.icon_second);
            } else if (position == 2) {
                holder.text_sort.setVisibility(View.GONE);
                holder.img_sort.setVisibility(View.VISIBLE);
                holder.img_sort.setImageResource(R.mipmap.icon_third);
            } else {
                holder.text_sort.setVisibility(View.VISIBLE);
                holder.img_sort.setVisibility(View.GONE);
                holder.text_sort.setText(String.valueOf(position + 1));//排名
            }

            // Mode 2 reads list_reward and every other mode reads list, matching the choice made
            // in getItemCount.
            if (type == 2) {
                RewardListBean.DataBean bean = list_reward.get(position);
                //正则判断是否为数字
                if (RegexUtil.isNumeric(bean.getNickName())) {
                    //为数字
                    holder.text_username.setText(RegexUtil.HideMobile(bean.getNickName()));
                } else {
                    //不是数字,就直接设置
                    holder.text_username.setText(bean.getNickName());
                }
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
                numberFormat.setMaximumFractionDigits(1);
                // Values below 1000 are cast to int. Values up to 999,999 are shown in thousands
                // and larger ones in millions, with at most one decimal, so 1234 shows as 1.2k and
                // 2,500,000 shows as 2.5m.
                if (bean.getActive() < 1000) {
                    holder.text_list_nums.setText(String.valueOf((int) (bean.getActive())));
                } else if (bean.getActive() < 1000000) {
                    String numberFormat_nums = numberFormat
                            .format(Double.valueOf(bean.getActive()) / 1000.0);
                    holder.text_list_nums.setText(numberFormat_nums + "k");//1.2k
                } else {
                    String numberFormat_nums= numberFormat
                            .format(Double.valueOf(bean.getActive()) / 1000000.0);
                    holder.text_list_nums.setText(numberFormat_nums + "m");//1.2m
                }
                // Only this mode makes the coin icon visible; the other branch does not change it.
                holder.img_coin.setVisibility(View.VISIBLE);

            } else {
                RankingListBean.DataBean bean = list.get(position);
                Log.d("positiontest",""+position);
                //正则判断是否为数字
                if (RegexUtil.isNumeric(bean.getNickName())) {
                    //为数字
                    holder.text_username.setText(RegexUtil.HideMobile(bean.getNickName()));
                } else {
                    //不是数字,就直接设置
                    holder.text_username.setText(bean.getNickName());
                }
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
                numberFormat.setMaximumFractionDigits(1);
                // Uses the same thresholds as the reward mode, but values under 1000 are printed
                // unchanged.
                if (bean.getPromteNum() < 1000) {
                    holder.text_list_nums.setText(String.valueOf(bean.getPromteNum()));
                } else if (bean.getPromteNum() < 1000000) {
                    String numberFormat_nums =
                            numberFormat.format(Double.valueOf(bean.getPromteNum()) / 1000.0);
                    holder.text_list_nums.setText(numberFormat_nums + "k");//1.2k
                } else {
                    String numberFormat_nums=
                            numberFormat.format(Double.valueOf(bean.getPromteNum()) / 1000000.0);
                    holder.text_list_nums.setText(numberFormat_nums + "m");//1.2m
                }
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        //根据item的index,来返回不同的类型
        if (type == 2){
            // position + 1 == size + 1 holds only when position == size, which is the extra slot
            // after the last entry that getItemCount adds.
            if (position + 1 == list_reward.size() + 1){
                return FOOT_VIEW;
            }else {
                return NORMAL;
            }
        }else {
            if (position + 1 == list.size() + 1){
                return FOOT_VIEW;
            }else {
                return NORMAL;
            }
        }

    }

    //如果有底部提示视图,那么 getItemCount应该是在此基础上+1
    @Override
    public int getItemCount() {
        int count = 0;
        if (type == 2) {
            count = list_reward.size();
        } else {
            count = list.size();
        }
        // An empty list still yields one row, the footer.
        return count + 1;
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView text_sort;
        TextView text_username;
        TextView text_list_nums;
        TextView text_no_nore;
        ImageView img_sort;
        ImageView img_coin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            text_sort = itemView.findViewById(R.id.text_sort);
            text_username = itemView.findViewById(R.id.text_username);
            text_list_nums = itemView.findViewById(R.id.text_list_nums);
            text_no_nore = itemView.findViewById(R.id.no_more_data);
            img_sort = itemView.findViewById(R.id.img_icon_sort);
            img_coin = itemView.findViewById(R.id.img_coin);
        }
    }
}
