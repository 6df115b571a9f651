/*
 * Shows the user's exchange records as a paged list, ten per page. Each response is appended to
 * list_deal_details, the list the adapter draws from. Pulling to refresh clears it and reloads
 * page 1, and reaching the bottom loads the next page. page is the shared cursor: onBottom
 * advances it, a failed request winds it back, and refresh resets it.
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
import com.torrivo.svideo.adapter.DealDetailAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.DealDetailBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 兑换明细
 */
public class DealDetailsActivity extends BaseActivity {

    @BindView(R.id.recyc_deal_detail)
    RecyclerView recycDealDetail;

    private DealDetailAdapter dealDetailAdapter;
    /**
     * Passed to the adapter by reference, so changes here followed by notifyDataSetChanged update
     * the screen.
     */
    private List<DealDetailBean.DataBean.ListBean> list_deal_details=new ArrayList<>();

    DealDetailBean dealDetailBean;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based number of the last page requested.
     */
    private int page=1;
    private int limitNum=10;
    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.exchange_details));
        swipeRefreshLayout = findViewById(R.id.swipsh_deal_list);
        getDealDetailList(limitNum,page);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycDealDetail.setLayoutManager(layoutManager);

        dealDetailAdapter = new DealDetailAdapter(list_deal_details, this);
        recycDealDetail.addItemDecoration(new RecyclerViewSpacesItemDecoration(38 ));
        recycDealDetail.setAdapter(dealDetailAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request, so the fresh page 1 replaces the old
                // rows instead of being appended after them.
                limitNum=10;
                page=1;
                list_deal_details.clear();
                dealDetailAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(true);
                getDealDetailList(limitNum,page);
            }
        });

        recycDealDetail.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // Skipped while a refresh is running, so a load-more request cannot append to the
                // list the refresh is rebuilding.
                if(!swipeRefreshLayout.isRefreshing()) {
                    page++;
                    getDealDetailList(limitNum, page);
                }
            }
        });
    }

    /**
     * 获取用户兑换明细
     * @param limit
     * @param page
     */
    private void getDealDetailList(int limit,int page) {
        // The page parameter shadows the field; the request uses the value passed in. Any reply,
        // success or not, stops the refresh spinner.
        HttpNetUtil.getDealDetailList(limit,page,"","")
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if(swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Log.d("dealdetailslistTest", s);
                    try {
                        Gson gson=new Gson();
                         dealDetailBean=gson.fromJson(s,DealDetailBean.class);
                        if (dealDetailBean.getCode() == 0) {
                            // An empty page appends nothing, but page has already advanced, so
                            // each further bottom hit asks for the next number. Codes other than 0
                            // and 10021 leave the list unchanged.
                            list_deal_details.addAll(dealDetailBean.getData().getList());
                            dealDetailAdapter.notifyDataSetChanged();

                        }else if (dealDetailBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(DealDetailsActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(DealDetailsActivity.this, LoginActivity.class));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    // In this error path page is the parameter, so the field is set from the page
                    // actually requested: a failed page 3 sets it to 2, and the next onBottom
                    // raises it to 3 again.
                    e.printStackTrace();
                    Log.d("failed","111111");
                    // The failed page is asked for again at the next bottom hit.
                    DealDetailsActivity.this.page = page - 1;
                    swipeRefreshLayout.setRefreshing(false);
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_deal_details;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

}
