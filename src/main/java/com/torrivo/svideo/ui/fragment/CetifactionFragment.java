/*
 * Lists the users returned by the invite query in a vertical list and lets the user open the
 * dialer for one of them. initView builds the list, starts the request and attaches an adapter
 * that shares the same list object, so the reply only has to refill that list and notify the
 * adapter. The reply also posts an InviteNumEvent carrying the invite count and the parsed bean
 * for other subscribers. When the reply holds no users, an empty-state text takes the place of the
 * list.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.CetifactionAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.CetifactionBean;
import com.torrivo.svideo.event.InviteNumEvent;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CetifactionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference, so it must be changed in place with clear and addAll;
     * reassigning it would leave the adapter showing the old list.
     */
    private List<CetifactionBean.DataBean.RealName1UserBean> list = new ArrayList<>();

    private CetifactionAdapter cetifactionAdapter;
    private CetifactionBean cetifactionBean;
    private TextView text_empty;


    @Override
    protected int getLayout() {


        return R.layout.layout_cetifation;
    }

    /**
     * Factory that stores the given list in the arguments under the key arrlist, so the value
     * survives when the framework recreates the fragment.
     */
    public static CetifactionFragment newFragment(ArrayList list) {
        CetifactionFragment cetifactionFragment = new CetifactionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("arrlist", list);
        cetifactionFragment.setArguments(bundle);
        return cetifactionFragment;
    }


    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.layout_cetifation);
        text_empty = rootView.findViewById(R.id.text_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The request is started before the adapter exists. This works because the reply is
        // delivered through the main-thread scheduler, so it runs only after initView has returned
        // and cetifactionAdapter has been assigned.
        getData();
        cetifactionAdapter = new CetifactionAdapter(list, getActivity());
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(28));
        recyclerView.setAdapter(cetifactionAdapter);
        cetifactionAdapter.setOnCallClick(new CetifactionAdapter.OnItemCallClick() {
            @Override
            public void setOnCallClick(int pos) {
                // privacy setting 2: the user hides the phone number
                if (list.get(pos).getSetPrivacy() == 2) {
                    showToast(getString(R.string.set_persion));
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to start the call.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + list.get(pos).getMobile()));
                    startActivity(phoneIntent);
                }
            }
        });
    }

    /**
     * Fetches invite data once per view creation. Results replace what the list already holds.
     */
    private void getData() {
        HttpNetUtil.personalHuoyuenums()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("invite", s);
                        try {

                            cetifactionBean = new Gson().fromJson(s, CetifactionBean.class);
                            list.clear();
                            // If the reply has no data object or no user list, the exception is
                            // caught below and only printed.
                            list.addAll(cetifactionBean.getData().getRealName1User());
                            // Posts the invite count as text (an inviteNum of 5 becomes "5")
                            // together with the whole bean, for subscribers that need more than
                            // the count.
                            EventBus.getDefault().post(new InviteNumEvent(String.valueOf(cetifactionBean.getData().getInviteNum()), cetifactionBean));
                            cetifactionAdapter.notifyDataSetChanged();
                            // Example: a reply with zero users hides the list and shows
                            // text_empty, while a reply with three users does the opposite.
                            if (list.size() == 0) {
                                text_empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                text_empty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

}
