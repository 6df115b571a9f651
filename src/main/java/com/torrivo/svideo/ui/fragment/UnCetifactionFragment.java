/*
 * Loads invited users from HttpNetUtil.personalHuoyuenums once, when the view is built. It shows
 * the realName0User entries in a RecyclerView, or shows text_empty instead when there are none.
 * The fragment owns list and gives it to UnCetifactionAdapter. getData fills the list and notifies
 * the adapter, and the call handler reads entries from the same list by position.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.UnCetifactionAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.CetifactionBean;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists invited users who have not deposited yet (the second tab beside CetifactionFragment) and
 * lets the user dial them.
 */
public class UnCetifactionFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Only getData fills this, and it appends rather than replaces. The call handler reads the
     * entry at the clicked adapter position from here.
     */
    private List<CetifactionBean.DataBean.RealName0UserBean> list = new ArrayList<>();
    private UnCetifactionAdapter unCetifactionAdapter;
    private TextView text_empty;

    @Override
    protected int getLayout() {
        return R.layout.layout_cetifation;
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.layout_cetifation);
        text_empty = rootView.findViewById(R.id.text_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getData runs before the adapter exists. This still works because observeOn(mainThread)
        // posts the reply to the main thread, which is busy running initView, so the reply cannot
        // be handled until the adapter has been set.
        getData();
        unCetifactionAdapter = new UnCetifactionAdapter(list, getActivity());
        // 28 is in pixels: the one-argument decoration puts this space below every item.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(28));
        recyclerView.setAdapter(unCetifactionAdapter);
        unCetifactionAdapter.setOnCallClick(new UnCetifactionAdapter.OnItemCallClick() {
            @Override
            public void setOnItemCallClick(int pos) {
                // privacy setting 2: the user hides the phone number
                if (list.get(pos).getSetPrivacy() == 2) {
                    showToast(getString(R.string.set_persion));
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + list.get(pos).getMobile())));
                }
            }
        });
    }

    private void getData() {
        HttpNetUtil.personalHuoyuenums()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("uninvite", s);
                    try {
                        CetifactionBean bean = new Gson().fromJson(s, CetifactionBean.class);
                        // A reply without data or realName0User throws here and is only printed,
                        // so the list and both views stay as they were.
                        list.addAll(bean.getData().getRealName0User());
                        unCetifactionAdapter.notifyDataSetChanged();
                        text_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }
}
