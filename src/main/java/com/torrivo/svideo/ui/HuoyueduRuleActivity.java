/*
 * Shows the activity-level rule table as a five-column grid. initView sets up the RecyclerView and
 * its adapter, then getRuleList fetches the rules from the server. On a success code the reply is
 * turned into a header row plus one five-cell row per rule in list_new, the list the adapter
 * holds. A 10021 code logs the user out and opens the login screen instead.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.HoyueDuRuleAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.HuoyueduRuleBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HuoyueduRuleActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Parsed rule entries from the server; they are only read to build list_new and are never
     * given to the adapter.
     */
    private List<HuoyueduRuleBean.DataBean> list = new ArrayList<>();
    /**
     * Flat cell list the adapter draws; cells fill the grid row by row, so each rule must add
     * exactly five strings to stay aligned under the five header cells.
     */
    private List<String> list_new = new ArrayList<>();
    private HoyueDuRuleAdapter hoyueDuRuleAdapter;
    private HuoyueduRuleBean huoyueduRuleBean;

    @Override
    public int initLayout() {
        return R.layout.activity_huoyuedu_rule;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarTitle(getResources().getString(R.string.rule));
        recyclerView = findViewById(R.id.recycle_tuiguang);
        // Five columns match the five cells written per row in getRuleList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        hoyueDuRuleAdapter = new HoyueDuRuleAdapter(list_new, this);
        recyclerView.setAdapter(hoyueDuRuleAdapter);
        getRuleList();
    }

    private void getRuleList() {
        // Results are observed on the main thread, so the lists and adapter are only touched
        // there; the empty doOnSubscribe does nothing.
        HttpNetUtil.rewardsList()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("rewardsList", s);
                    try {
                        huoyueduRuleBean = new Gson().fromJson(s, HuoyueduRuleBean.class);
                        if (huoyueduRuleBean.getCode() == 0) {
                            list.addAll(huoyueduRuleBean.getData());
                            hoyueDuRuleAdapter.notifyDataSetChanged();
                            list_new.add(getString(R.string.dengji));
                            list_new.add(getString(R.string.personal_huoyue));
                            list_new.add(getString(R.string.tuiguang_nums));
                            list_new.add(getString(R.string.xiaji_yaoqiu));
                            list_new.add(getString(R.string.tuihuang_jiangli));
                            // Example: with two rules, list_new ends with 5 header cells plus 10
                            // rule cells, 15 in all, which makes three grid rows.
                            for (int i = 0; i < list.size(); i++) {
                                list_new.add(list.get(i).getName());
                                list_new.add(String.valueOf(list.get(i).getActive()));
                                list_new.add(getString(R.string.zhitui)+list.get(i).getPopuNum());
                                // Invite level followed by the second level in parentheses, so
                                // inviteLevel 2 and popuLeve 3 give S2(3).
                                list_new.add("S"+list.get(i).getInviteLevel()+"("+list.get(i).getPopuLeve()+")");
                                // Bonus is shown as a percentage after its label, so a bonus of 5
                                // ends in 5%.
                                list_new.add(getString(R.string.pingtaifenhong)+list.get(i).getBonus()+"%");
                            }
                        } else if (huoyueduRuleBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this,"isLogin",false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this,LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }
}
