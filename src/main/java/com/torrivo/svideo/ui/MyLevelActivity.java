/*
 * Shows the signed-in user's current level, a count from the server, and a table of level rules.
 * initView binds the views and starts one request through HttpNetUtil.myLevel, then attaches a
 * four-column grid adapter that is backed by list_new_str. The response is parsed with Gson on the
 * main thread; it fills the two text views and appends the rule cells to that same list. A
 * response code of 10021 instead ends the session and opens the login screen.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.LevelRuleAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.MyLevelBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * des  我的等级规则页面
 */
public class MyLevelActivity extends BaseActivity {


    @BindView(R.id.finish_back)
    ImageView finishBack;
    @BindView(R.id.text_current_level)
    TextView textCurrentLevel;
    @BindView(R.id.text_tuiguang_nums)
    TextView textTuiguangNums;
    @BindView(R.id.recyc_level_rule)
    RecyclerView recycLevelRule;

    /**
     * Rule objects from the server, appended on each successful response and never cleared; they
     * are read back only to build the cells in list_new_str.
     */
    private List<MyLevelBean.DataBean.RuleLevelListBean> list = new ArrayList<>();
    /**
     * Flat cell list for the four-column grid: four header strings first, then four cells per
     * rule, so grid row n holds list entries 4n to 4n+3.
     */
    private List<String> list_new_str = new ArrayList<>();
    private MyLevelBean myLevelBean;
    private LevelRuleAdapter levelRuleAdapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The result comes through the main-thread scheduler, which posts it, so the callback runs
        // only after initView has returned and levelRuleAdapter is set.
        getData();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        recycLevelRule.setLayoutManager(gridLayoutManager);
        // The adapter keeps this list object, so cells the response callback adds to it later show
        // up without a new list being handed over.
        levelRuleAdapter = new LevelRuleAdapter(list_new_str,this);
        recycLevelRule.setAdapter(levelRuleAdapter);


    }

    private void getData() {
        HttpNetUtil.myLevel().doOnSubscribe(() -> {

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("leveltest",s);
            try {
                myLevelBean = new Gson().fromJson(s, MyLevelBean.class);
                // Only code 0 fills the screen and 10021 ends the session; any other code, or a
                // parse failure caught below, leaves the views as laid out.
                if (myLevelBean.getCode() == 0) {
                    //填充等级相关数据
                    textCurrentLevel.setText("V"+myLevelBean.getData().getLevel());
                    textTuiguangNums.setText(myLevelBean.getData().getInviteNumAuth() + "");
                    list.addAll(myLevelBean.getData().getRuleLevelList());
                    levelRuleAdapter.notifyDataSetChanged();

                    list_new_str.add(getString(R.string.dengji));
                    list_new_str.add(getString(R.string.deposit_nums));
                    list_new_str.add(getString(R.string.kouchubili));
                    list_new_str.add(getString(R.string.shouxufei));
                    // Each rule adds one grid row: a rule with level 2, popuLow 10, popuHigh 50,
                    // ratio 5 and process 3 gives "V2", "10-50", "5%" and "3". Two rules give 4
                    // header cells plus 8 rule cells, which is three rows.
                    for (int i = 0; i < list.size(); i++) {
                        list_new_str.add("V"+list.get(i).getLevel());
                        list_new_str.add(list.get(i).getPopuLow()+"-"+list.get(i).getPopuHigh());
                        list_new_str.add(list.get(i).getRatio() + "%");
                        list_new_str.add(String.valueOf(list.get(i).getProcess()));
                    }

                } else if (myLevelBean.getCode() == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    // Marks the user as logged out in preferences, closes every activity
                    // ActivityCollector tracks, then opens LoginActivity; nothing from the
                    // response is shown.
                    PreferenceUtil.setBooleanValue(this, "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_level;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * Wired to the back arrow by MyLevelActivity_ViewBinding, which filters out clicks that come
     * too close together.
     */
    @OnClick(R.id.finish_back)
    public void onViewClicked() {
        finish();
    }
}
