/*
 * Loads the response of HttpNetUtil.inviteShouyi and shows either its history or its today entries
 * in a RecyclerView, chosen by an int "type" argument. newFragment stores that type in the
 * arguments, and initView reads it and builds the adapter over the matching list. getData then
 * parses the JSON with Gson on the main thread, appends the chosen part to that same list and
 * refreshes the adapter.
 */
package com.torrivo.svideo.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.InviteShouyiAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.InviteShouyiBean;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InviteShouyiFragment extends BaseFragment {

    @BindView(R.id.recyc_list_invite)
    RecyclerView recycListInvite;
    private boolean isFirstLoad = false;
    private List<InviteShouyiBean.DataBean.HistoryBean> list_total = new ArrayList<>();
    private List<InviteShouyiBean.DataBean.TodayBean> list_today = new ArrayList<>();
    private InviteShouyiAdapter inviteShouyiAdapter;
    private InviteShouyiBean inviteShouyiBean;
    private int type;
    @Override
    protected int getLayout() {
        return R.layout.fragment_invite_shouyi;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, rootView);
        isFirstLoad = true;
        // Throws a NullPointerException if the fragment was created without arguments, so create
        // it through newFragment.
        type = getArguments().getInt("type");

        // Only 0 selects history, through the adapter's three-argument constructor; any other
        // value, such as 1 or 5, selects today.
        if (type == 0) {
            inviteShouyiAdapter = new InviteShouyiAdapter(list_total, getActivity(), 0);
        } else{
            inviteShouyiAdapter = new InviteShouyiAdapter(list_today, getActivity());
        }

        // The request is asynchronous, so the adapter is attached below while its list is still
        // empty and fills in later through notifyDataSetChanged.
        getData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycListInvite.setLayoutManager(linearLayoutManager);
        recycListInvite.setAdapter(inviteShouyiAdapter);


    }


    private void getData() {

        HttpNetUtil.inviteShouyi()
                //在事件发送前执行，可指定线程
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())  //用于订阅者的指定线程，这里是UI线程
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        Log.d("inviteshouyitest", s);
                        // A malformed body or a missing data field throws inside this block, only
                        // prints a stack trace and leaves the list unchanged.
                        try {

                            Gson gson = new Gson();
                            inviteShouyiBean = gson.fromJson(s, InviteShouyiBean.class);
                            if (inviteShouyiBean.getCode() == 0) {

                                if (type == 0) {

                                    // addAll appends rather than replaces, so each further getData
                                    // call would add the same rows again.
                                    list_total.addAll(inviteShouyiBean.getData().getHistory());

                                } else {
                                    list_today.addAll(inviteShouyiBean.getData().getToday());
                                }

                                inviteShouyiAdapter.notifyDataSetChanged();

                            } else if (inviteShouyiBean.getCode() == 3000) {
                                // Code 3000 hides the whole list, and any code other than 0 or
                                // 3000 changes nothing.
                                recycListInvite.setVisibility(View.GONE);
                                Log.d("teststate", "55555");
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Runs on network or stream errors, not on a nonzero code in a successful
                        // response.
                        showToast(getString(R.string.net_exception));
                        throwable.printStackTrace();
                    }
                });
    }

    public static InviteShouyiFragment newFragment(int type) {

        // Stores the type in the arguments so that initView can read it back.
        InviteShouyiFragment inviteShouyiFragment = new InviteShouyiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        inviteShouyiFragment.setArguments(bundle);
        return inviteShouyiFragment;
    }
}
