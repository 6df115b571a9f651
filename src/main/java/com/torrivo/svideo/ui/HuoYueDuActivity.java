/*
 * Shows a user's activity totals and a list of activity records, filled by two independent network
 * calls that initView starts. Both results are handled on the main thread. User info supplies the
 * two totals shown at the top. The record list is appended to the adapter's backing list and also
 * summed by type into fields. Either response with code 10021 clears the login flag, closes every
 * activity and opens LoginActivity. Tapping the right-hand toolbar title opens the rules screen
 * through onClick.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.HuoYueDuRecordAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.HuoYueDuRecordBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HuoYueDuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_huoyue)
    TextView textHuoyue;
    @BindView(R.id.huoyuedu_type_1)
    TextView huoyueduType1;
    @BindView(R.id.huoyuedu_type_2)
    TextView huoyueduType2;
    @BindView(R.id.recyc_huoyuedu_list)
    RecyclerView recycHuoyueduList;

    @BindView(R.id.text_right_title)
    TextView textRightTitle;
    private HuoYueDuRecordAdapter huoYueDuRecordAdapter;
    /**
     * This list is shared with the adapter, so responses are appended to it in place rather than
     * assigned as a new list.
     */
    private List<HuoYueDuRecordBean.DataBean> list = new ArrayList<>();
    HuoYueDuRecordBean huoYueDuRecordBean;
    private UserInfomationBean userInfomationBean;
    private double allActiveNums = 0f;
    /**
     * myActiveNums sums the active values of type-1 records and activePlus sums those of type-2
     * records. Both start at zero and are updated only in getActivyRecorde.
     */
    private double myActiveNums = 0f;
    private double activePlus = 0f;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        text_right_title.setVisibility(View.VISIBLE);
        setToolbarTitle(getString(R.string.huoyue_percent));
        setToolbarRightTitle(getString(R.string.rule));
        recycHuoyueduList = findViewById(R.id.recyc_huoyuedu_list);
        // Registered after ButterKnife.bind, so if text_right_title is the same view as
        // textRightTitle, this listener replaces the bound one and clicks go to onClick.
        text_right_title.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycHuoyueduList.setLayoutManager(layoutManager);
        huoYueDuRecordAdapter = new HuoYueDuRecordAdapter(list, this);
        recycHuoyueduList.addItemDecoration(new RecyclerViewSpacesItemDecoration(28));
        recycHuoyueduList.setAdapter(huoYueDuRecordAdapter);

        // The two requests run independently, so either response may arrive first.
        getActivyRecorde();

        getUserInfo();
    }

    private void getUserInfo() {
        HttpNetUtil.getUserInfos()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    Log.d("userinfotest", s);
                    userInfomationBean = new Gson().fromJson(s, UserInfomationBean.class);

                    if (userInfomationBean.getCode() == 0) {

                        // The pattern groups thousands and keeps one decimal. For example,
                        // 12345.67 becomes "12,345.7" and 0 becomes "0.0".
                        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
                        double orderActive = userInfomationBean.getData().getUserInfo().getOrderActive();
                        double rewardActive = userInfomationBean.getData().getUserInfo().getRewardActive();

                        Log.d("orderActive", orderActive + "");
                        huoyueduType1.setText(decimalFormat.format(orderActive));
                        huoyueduType2.setText(decimalFormat.format(rewardActive));
                        // The header joins the raw doubles without formatting. For example, 3.0
                        // and 2.5 give "3.0+2.5".
                        textHuoyue.setText(orderActive + "+" + rewardActive);

                    } else if (userInfomationBean.getCode() == 10021) {

                        showToast(getString(R.string.your_login_info_out));
                        // The login flag is cleared before the stack is closed, so the login
                        // screen starts from a logged-out state. Other non-zero codes are ignored.
                        PreferenceUtil.setBooleanValue(HuoYueDuActivity.this, "isLogin", false);
                        //关闭所有activity
                        ActivityCollector.finishAll();
                        //回到登陆界面
                        Intent intent = new Intent(HuoYueDuActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }, e -> e.printStackTrace());
    }


    //获取明细

    private void getActivyRecorde() {
        HttpNetUtil.getHuoYueDuRecordeList()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {


                    Log.d("commentList", s);
                    // Parsing and list updates sit inside try, so malformed JSON or a null data
                    // list is printed rather than passed to the error callback.
                    try {

                        huoYueDuRecordBean = new Gson().fromJson(s, HuoYueDuRecordBean.class);
                        if (huoYueDuRecordBean.getCode() == 0) {
                            list.addAll(huoYueDuRecordBean.getData());
                            // The adapter is notified after the rows are added, so it redraws with
                            // the new rows.
                            huoYueDuRecordAdapter.notifyDataSetChanged();
                            // The sums cover the whole list, so they are correct only while the
                            // list is filled once per activity.
                            for (int counts = 0; counts < list.size(); counts++) {
                                if(list.get(counts).getType()==1){

                                    myActiveNums += list.get(counts).getActive();
                                }else if(list.get(counts).getType()==2){
                                    activePlus += list.get(counts).getActive();
                                }
                            }
                        } else if (huoYueDuRecordBean.getCode() == 10021) {

                            // Same session-expiry handling as getUserInfo: clear isLogin, finish
                            // all activities, open LoginActivity.
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(HuoYueDuActivity.this, "isLogin", false);
                            //关闭所有activity
                            ActivityCollector.finishAll();
                            //回到登陆界面
                            Intent intent = new Intent(HuoYueDuActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }, e -> e.printStackTrace());

    }


    @OnClick(R.id.text_right_title)
    public void onViewClicked() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_huo_yue_du;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the right title is handled here, and it opens
        // HuoyueduRuleActivity.
        int id = view.getId();
        if (id == R.id.text_right_title) {
            Intent intent = new Intent(this,HuoyueduRuleActivity.class);
            startActivity(intent);
        }
    }
}
