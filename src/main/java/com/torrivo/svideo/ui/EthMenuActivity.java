/*
 * Shows a refreshable list of exchange-detail records fetched from the network. initView binds the
 * views, starts the full-screen loader, sends the first request through getData, and then attaches
 * the adapter over the shared list field. getData parses each reply with Gson into ethDetailsBean,
 * appends its records to list, and switches between the list and the empty text. Pull-to-refresh
 * resets the paging fields, clears list and calls getData again. Tapping a row opens
 * StoDetailActivity with fields read from the latest ethDetailsBean at that position.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.EthMenuAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.EthDetailsBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.DYLoadingView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class EthMenuActivity extends BaseActivity {

    @BindView(R.id.recyc_deal_detail)
    RecyclerView recycDealDetail;
    @BindView(R.id.swipsh_deal_list)
    SwipeRefreshLayout swipshDealList;
    @BindView(R.id.empty_texts)
    TextView emptyTexts;
    @BindView(R.id.dy3)
    DYLoadingView dyLoadingView;

    /**
     * Backing list shared with ethMenuAdapter. getData appends to it and onRefresh clears it, and
     * each change is followed by notifyDataSetChanged so the adapter stays in step.
     */
    private List<EthDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    private EthMenuAdapter ethMenuAdapter;
    /**
     * Latest parsed reply, replaced on every successful response. The row click handler reads its
     * extras from here by position, not from list.
     */
    private EthDetailsBean ethDetailsBean;
    /**
     * Page size and page number sent with each request. onRefresh puts both back to these starting
     * values before asking again.
     */
    private int limitNum = 1000;
    private int page = 1;
    /**
     * Footer views taken from layout_foot. getData shows text_nomore and hides dy_loading once
     * list holds every record the server reports, and does the reverse otherwise.
     */
    private View footView;
    private TextView text_nomore;
    private DYLoadingView dy_loading;

    @Override
    public int initLayout() {
        return R.layout.activity_eth_menu;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.exchange_details));
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false, so
        // the footer gets no parent here.
        footView = getLayoutInflater().inflate(R.layout.layout_foot, (ViewGroup) recycDealDetail.getParent(), false);
        text_nomore = footView.findViewById(R.id.no_more_data);
        dy_loading = footView.findViewById(R.id.dy_more);
        // The reply is delivered through observeOn(mainThread), so it is handled only after
        // initView returns and the adapter below has been set.
        getData(limitNum, page);
        dyLoadingView.setVisibility(View.VISIBLE);
        dyLoadingView.start();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycDealDetail.setLayoutManager(linearLayoutManager);
        ethMenuAdapter = new EthMenuAdapter(list, this);
        recycDealDetail.addItemDecoration(new RecyclerViewSpacesItemDecoration(38));
        recycDealDetail.setAdapter(ethMenuAdapter);
        ethMenuAdapter.setOnclick(new EthMenuAdapter.OnItemClick() {
            @Override
            public void setOnItemClicks(int i) {
                // i is the clicked adapter position. The type, sto, mobile and createDate extras
                // come from the latest reply's list at that index.
                startActivity(new Intent(EthMenuActivity.this, StoDetailActivity.class)
                        .putExtra("type", ethDetailsBean.getData().getList().get(i).getType())
                        .putExtra("sto", ethDetailsBean.getData().getList().get(i).getSto())
                .putExtra("mobile", ethDetailsBean.getData().getList().get(i).getMobile())
                        .putExtra("createDate", ethDetailsBean.getData().getList().get(i).getCreateDate()));
            }
        });
        swipshDealList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset and list is cleared before the request, so refreshed rows
                // replace the old ones instead of being appended after them.
                limitNum = 1000;
                page = 1;
                list.clear();
                ethMenuAdapter.notifyDataSetChanged();
                // Turned off again by the success or error handler.
                swipshDealList.setRefreshing(true);
                EthMenuActivity.this.getData(limitNum, page);
            }
        });
    }

    /**
     * Requests one page and handles the reply on the main thread. Code 0 with total 0 shows the
     * empty text; code 0 with records appends them and updates the footer; code 10021 ends the
     * session. Any other code only stops the loaders. Exceptions while parsing or updating views
     * are caught and printed.
     */
    private void getData(int limitNum, int page) {
        HttpNetUtil.getEthDetail(limitNum, page,"","").doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
                .observeOn(AndroidSchedulers.mainThread())//指定请求完成后在主线程中执行
                .subscribe(new Action1<String>() {
                               @Override
                               public void call(String s) {
                                   Log.d("commentList", s);

                                   // The refresh indicator is cleared before parsing, so it stops
                                   // even when the body later fails to parse.
                                   if (swipshDealList.isRefreshing()) {
                                           swipshDealList.setRefreshing(false);
                                   }
                                   try {
                                       // The full-screen loader is hidden first for the same
                                       // reason: a parse failure drops into the catch without
                                       // reaching the view updates.
                                       dyLoadingView.stop();
                                       dyLoadingView.setVisibility(View.GONE);
                                       // A malformed body makes Gson throw. An empty body yields
                                       // null, and the getCode call then throws. Both cases end in
                                       // the catch below.
                                       ethDetailsBean = new Gson().fromJson(s, EthDetailsBean.class);
                                       if (ethDetailsBean.getCode() == 0) {
                                           if (ethDetailsBean.getData().getTotal() == 0) {
                                               recycDealDetail.setVisibility(View.GONE);
                                               emptyTexts.setVisibility(View.VISIBLE);
                                           } else {
                                               list.addAll(ethDetailsBean.getData().getList());
                                               ethMenuAdapter.notifyDataSetChanged();
                                               recycDealDetail.setVisibility(View.VISIBLE);
                                               emptyTexts.setVisibility(View.GONE);
                                               // The footer state follows the loaded count. For
                                               // example, with total 12 and 12 rows in list, the
                                               // spinner stops and the no-more text appears; with
                                               // 10 of 12 loaded, the spinner keeps running.
                                               if (list.size() == ethDetailsBean.getData().getTotal()) {
                                                   dy_loading.stop();
                                                   dy_loading.setVisibility(View.GONE);
                                                   text_nomore.setVisibility(View.VISIBLE);
                                               } else {
                                                   dy_loading.start();
                                                   dy_loading.setVisibility(View.VISIBLE);
                                                   text_nomore.setVisibility(View.GONE);
                                               }
                                           }
                                       } else if (ethDetailsBean.getCode() == 10021) {
                                           // Code 10021 clears the isLogin preference, calls
                                           // ActivityCollector.finishAll and opens LoginActivity.
                                           showToast(getString(R.string.your_login_info_out));
                                           PreferenceUtil.setBooleanValue(EthMenuActivity.this, "isLogin", false);
                                           ActivityCollector.finishAll();
                                           startActivity(new Intent(EthMenuActivity.this, LoginActivity.class));
                                       }
                                   } catch (Exception exception) {
                                       exception.printStackTrace();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A request failure stops both loading indicators and shows the
                                   // net_exception toast. list keeps whatever rows it already
                                   // held.
                                   throwable.printStackTrace();
                                   swipshDealList.setRefreshing(false);
                                   dyLoadingView.stop();
                                   dyLoadingView.setVisibility(View.GONE);
                                   showToast(getString(R.string.net_exception));
                               }
                           }

                );

    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
