/*
 * Shows a contact list fetched from the server and dials a contact's number when it is tapped.
 * initView sets up a vertical RecyclerView over the shared list, starts getCustomeList and
 * registers the tap callback. getCustomeList parses the response with Gson and either appends its
 * data to list and refreshes the adapter, or handles the login-expired code. The tap callback
 * reads the mobile number from customeListBean, the last parsed response, and passes it to
 * callPhone, which checks CALL_PHONE permission on API 23 and above.
 */
package com.torrivo.svideo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.CustomeListAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.CustomeListBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 在线客服
 */

public class CallCustomeActivity extends BaseActivity {


    private RecyclerView recyclerView;

    /**
     * The last parsed response. It stays null until the first fetch returns, and the tap handler
     * indexes into its data list.
     */
    private CustomeListBean customeListBean;

    private CustomeListAdapter customeListAdapter;

    /**
     * This list is created here and handed to the adapter, which shows changes only after
     * notifyDataSetChanged.
     */
    private List<CustomeListBean.DataBean> list = new ArrayList<>();

    private String web_url;

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.call_custome));
        recyclerView = findViewById(R.id.recyc_custome_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        customeListAdapter = new CustomeListAdapter(list, this);
        // 28 is the spacing value passed to the decoration.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(28));
        recyclerView.setAdapter(customeListAdapter);
        getCustomeList();
        customeListAdapter.setOnPhoneClick(new CustomeListAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Positions line up with customeListBean's data because list starts empty and is
                // filled from that data with one addAll.
                if (customeListBean.getData().get(position).getMobile() != null) {
                    callPhone(customeListBean.getData().get(position).getMobile());
                }
            }
        });
    }

    String[] permissions=
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };


    public void callPhone(String number) {
        // Runtime permissions apply from API 23; below that, the permission granted at install
        // lets ACTION_CALL go straight through.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 0. When permission is missing, only the request is made and no call
                // starts on this tap.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            }else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The number goes into a tel: URI, and ACTION_CALL places the call directly
                // instead of opening the dialer.
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        }else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_call_custome;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }


    private void getCustomeList() {
        HttpNetUtil.getCustomeList()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("custometest",response);
                    // The parse sits outside the try below, so malformed JSON is not caught by
                    // that catch.
                    customeListBean = new Gson().fromJson(response, CustomeListBean.class);
                    try {
                        if (customeListBean.getCode() == 0) {
                        // getCustomeList is called only from initView, so the list is empty when
                        // this append runs.
                        list.addAll(customeListBean.getData());
                            customeListAdapter.notifyDataSetChanged();

                        } else if (customeListBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }


}
