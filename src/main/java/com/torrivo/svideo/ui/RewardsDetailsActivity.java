/*
 * Shows a paged list of reward entries with pull-to-refresh and load-on-scroll. initView asks for
 * page 1 and wires the RecyclerView to an adapter over the shared list. A refresh empties that
 * list and starts again at page 1. Reaching the bottom asks for the next page unless a refresh is
 * running. Each response is parsed with Gson on the main thread and added to the list; one error
 * code instead logs the user out.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.RewardsDetailsAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.RewardsDetailsBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class RewardsDetailsActivity extends BaseActivity {

    @BindView(R.id.recyc_rewards_detail)
    RecyclerView recycRewardsDetail;
    @BindView(R.id.swipsh_rewrds_details)
    SwipeRefreshLayout swipshRewrdsDetails;
    /**
     * This same list object is handed to the adapter, so changes made here show up after a
     * notifyDataSetChanged call. It grows by one page per successful response and is emptied on
     * refresh.
     */
    private List<RewardsDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    private RewardsDetailsAdapter rewardsDetailsAdapter;
    RewardsDetailsBean rewardsDetailsBean;
    /**
     * page is 1-based and limit is the page size. A refresh resets both to 1 and 15.
     */
    private int page = 1;
    private int limit = 15;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_rewards_details;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.rewards_details));
        // The request starts before the adapter is created, but the result handler calls
        // notifyDataSetChanged on that adapter, so it must be assigned by the time a response is
        // handled.
        getRewardsDetails(limit, page);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycRewardsDetail.setLayoutManager(linearLayoutManager);
        rewardsDetailsAdapter = new RewardsDetailsAdapter(list, this);
        recycRewardsDetail.addItemDecoration(new RecyclerViewSpacesItemDecoration(38));
        recycRewardsDetail.setAdapter(rewardsDetailsAdapter);
        swipshRewrdsDetails.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeping isRefreshing true makes onBottom ignore scrolls until the page-1
                // response arrives.
                swipshRewrdsDetails.setRefreshing(true);
                limit = 15;
                page = 1;
                // Clearing the list before the request stops old entries from staying above the
                // fresh page 1.
                list.clear();
                rewardsDetailsAdapter.notifyDataSetChanged();
                Log.d("swipsh", "swipsh");
                getRewardsDetails(limit, page);
            }
        });
        recycRewardsDetail.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // Without this check, a next-page result could be added to a list that the refresh
                // is rebuilding.
                if (!swipshRewrdsDetails.isRefreshing()) {
                    // The page is raised before the request. The error handler lowers it again, so
                    // on failure 3 goes back to 2 and the next scroll retries page 3.
                    page++;
                    getRewardsDetails(limit, page);
                }
            }
        });
    }

    /**
     * The parameters hide the fields of the same name, so the error handler works from the page
     * that was actually requested.
     */
    private void getRewardsDetails(int limit, int page) {
        HttpNetUtil.getRewardsDetailsWallet(limit, page, "", "")
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("rewardsListtest", s);
                    // The spinner is stopped for any response that arrives, even one whose code
                    // reports an error.
                    if (swipshRewrdsDetails.isRefreshing()) {
                        swipshRewrdsDetails.setRefreshing(false);
                    }
                    try {
                        rewardsDetailsBean = new Gson().fromJson(s, RewardsDetailsBean.class);
                        if (rewardsDetailsBean.getCode() == 0) {
                            Log.d("listsize", list.size() + "");
                            // New entries are added after the existing ones: page 2 with limit 15
                            // takes the list from 15 to 30 rows.
                            list.addAll(rewardsDetailsBean.getData().getList());
                            rewardsDetailsAdapter.notifyDataSetChanged();
                        } else if (rewardsDetailsBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                            return;
                        }
                    } catch (Exception e) {
                        // A parse error or a missing data field ends up here, and the list stays
                        // unchanged.
                        e.printStackTrace();

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A failed request also stops the spinner, so a new pull-to-refresh is
                    // possible.
                    swipshRewrdsDetails.setRefreshing(false);
                    // The page failed, so the next scroll asks for it again.
                    this.page = page - 1;
                });
    }
}
