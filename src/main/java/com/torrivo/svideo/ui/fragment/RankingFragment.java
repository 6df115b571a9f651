/*
 * Shows one ranking list, chosen by the integer "type" argument that newFragment stores: 0 is
 * invitations, 1 is likes and 2 is rewards. initView binds the views, sets the column label, picks
 * that type's list and adapter, and requests the data at once if the page is visible. Otherwise
 * setUserVisibleHint makes the request the first time the page becomes visible, with isFirstLoad
 * keeping it to one request. Each request's JSON response is parsed with Gson on the main thread,
 * copied into the chosen list, and the adapter is told to redraw.
 */
package com.torrivo.svideo.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.RankingAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.RankingListBean;
import com.torrivo.svideo.bean.RewardListBean;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class RankingFragment extends BaseFragment {
    @BindView(R.id.recyc_ranking)
    RecyclerView recycle_ranking;
    @BindView(R.id.text_nums)
    TextView text_nums;
    /**
     * Any value other than 0, 1 or 2 sets no label and makes no request, and it leaves
     * rankingAdapter null, so the RecyclerView gets a null adapter.
     */
    private int type;
    /**
     * Each list is fetched once per page view. The fetch happens either in initView, if the page
     * is already visible, or later in setUserVisibleHint when the page first becomes visible.
     */
    private boolean isFirstLoad = false;
    /**
     * Only the list that matches type is used. It is handed to RankingAdapter in initView, and the
     * fetch callbacks clear and refill that same list object before calling notifyDataSetChanged.
     */
    private List<RankingListBean.DataBean> list_invition = new ArrayList<>();
    private List<RankingListBean.DataBean> list_like = new ArrayList<>();
    private List<RewardListBean.DataBean> list_reward = new ArrayList<>();
    private RankingAdapter rankingAdapter;
    /**
     * Holds the most recent parsed response; the invite and like fetches both overwrite it.
     */
    private RankingListBean rankingListBean;
    private RewardListBean rewardListBean;

    @Override
    protected int getLayout() {
        return R.layout.layout_ranking;
    }

    @Override
    protected void initView() {
        // Binding must come before the first use of text_nums and recycle_ranking below.
        ButterKnife.bind(this, rootView);
        isFirstLoad = true;
        // getArguments is only non-null when the fragment was made through newFragment.
        type = getArguments().getInt("type");
        if (type == 0) {
            text_nums.setText("Invited several");
            // The fetch starts before rankingAdapter is assigned a few lines below. Its callback
            // is posted to the main thread, which is busy running initView, so it runs only after
            // the adapter exists.
            if (getUserVisibleHint()) {
                getInviteList();
                isFirstLoad = false;
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recycle_ranking.setLayoutManager(manager);
            rankingAdapter = new RankingAdapter(list_invition, getActivity());
        } else if (type == 1) {
            text_nums.setText("Likes");
            if (getUserVisibleHint()) {
                getLikeList();
                isFirstLoad = false;
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recycle_ranking.setLayoutManager(manager);
            rankingAdapter = new RankingAdapter(list_like, getActivity());
        } else if (type == 2) {
            text_nums.setText("Amount");
            if (getUserVisibleHint()) {
                getRewardList();
                isFirstLoad = false;
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recycle_ranking.setLayoutManager(manager);
            rankingAdapter = new RankingAdapter(list_reward, getActivity(), 2);
        }

        recycle_ranking.setAdapter(rankingAdapter);
    }

    /**
     * On failure the stack trace is printed and the list keeps its earlier contents.
     */
    private void getRewardList() {
        HttpNetUtil.getRewardList()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("rewardlist", s);
                    rewardListBean = new Gson().fromJson(s, RewardListBean.class);
                    List<RewardListBean.DataBean> data = rewardListBean.getData();
                    // The response replaces the list: a page view built again fetches again.
                    list_reward.clear();
                    list_reward.addAll(data);
                    rankingAdapter.notifyDataSetChanged();
                }, e -> {
                    e.printStackTrace();
                });
    }

    private void getLikeList() {
        HttpNetUtil.getLikeList()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("likelisttest", s);
                    rankingListBean = new Gson().fromJson(s, RankingListBean.class);
                    List<RankingListBean.DataBean> data = rankingListBean.getData();
                    list_like.clear();
                    list_like.addAll(data);
                    rankingAdapter.notifyDataSetChanged();
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * If this runs with true before initView, isFirstLoad is still false, so nothing is requested;
     * initView then sees getUserVisibleHint() as true and makes the request itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUser", "" + isVisibleToUser);
        // isFirstLoad is false after the first request, so swiping back to this page later does
        // not fetch again.
        if (isVisibleToUser && isFirstLoad) {
            if (type == 0) {
                getInviteList();
                isFirstLoad = false;
            } else if (type == 1) {
                getLikeList();
                isFirstLoad = false;
            } else if (type == 2) {
                getRewardList();
                isFirstLoad = false;
            }
        }
    }

    private void getInviteList() {
        HttpNetUtil.getInvitationList()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("invitationTest", s);
                    rankingListBean = new Gson().fromJson(s, RankingListBean.class);
                    List<RankingListBean.DataBean> data = rankingListBean.getData();
                    list_invition.clear();
                    list_invition.addAll(data);
                    rankingAdapter.notifyDataSetChanged();
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * This factory is the way to create the fragment, because initView reads "type" from the
     * arguments it sets.
     */
    public static RankingFragment newFragment(int type) {
        RankingFragment fragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
