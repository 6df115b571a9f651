/*
 * Shows two fragment pages under tabs titled have_deposit and not_deposit, with a count above
 * them. At start it registers on EventBus, links the toolbar's right title to
 * InviteShouyiActivity, and builds the pager. It also requests HttpNetUtil.personalHuoyuenums,
 * whose code-0 response sets the count to the size of realName1User. InviteNumEvent later stores
 * the sizes of both user lists, and switching tabs shows realName1 on the first tab and realName0
 * on the second. onDestroy unregisters and cancels the request, and a code of 10021 ends the
 * session and opens login.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.CetifactionBean;
import com.torrivo.svideo.event.InviteNumEvent;
import com.torrivo.svideo.ui.fragment.CetifactionFragment;
import com.torrivo.svideo.ui.fragment.UnCetifactionFragment;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * des  个人中心的活跃用户数
 */
public class PersonalHuoyueNumActivity extends BaseActivity {


    @BindView(R.id.renzheng_tablayout)
    SlidingTabLayout renzhengTablayout;
    @BindView(R.id.renzheng_viewpager)
    ViewPager renzhengViewpager;
    @BindView(R.id.text_nums)
    TextView textNums;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    private CetifactionBean cetifactionBean;
    /**
     * Both stay 0 until an InviteNumEvent arrives, so a tab switch before then shows "0".
     */
    private int realName1, realName0;
    /** The count request, unsubscribed in onDestroy so a late answer no longer reaches the screen. */
    private Subscription subscription;


    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so the bus does not keep delivering to the
        // destroyed activity.
        EventBus.getDefault().register(this);

        setToolbarTitle(getString(R.string.invite_nums));

        text_right_title.setTextColor(getResources().getColor(R.color.color_white6));
        text_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalHuoyueNumActivity.this, InviteShouyiActivity.class));
            }
        });
        setToolbarRightTitle(getString(R.string.invite_shouoyi));


        initData();
        getData();
    }


    //接收邀请人数据，记录两类用户的人数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InviteNumEvent inviteNumEvent) {
        // Only records the sizes; textNums changes on the next tab switch. Example: with 3 users
        // in realName0User and 5 in realName1User, switching to the second tab shows "3" and going
        // back to the first shows "5".
        realName0 = inviteNumEvent.getCetifactionBean().getData().getRealName0User().size();
        realName1 = inviteNumEvent.getCetifactionBean().getData().getRealName1User().size();
    }

    private void initData() {
        list_title.add(getString(R.string.have_deposit));
        list_title.add(getString(R.string.not_deposit));
        fragments.add(new CetifactionFragment());
        fragments.add(new UnCetifactionFragment());
        // Titles and fragments match by index, so the first tab is CetifactionFragment under
        // have_deposit.
        renzhengViewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), list_title, fragments));
        // The tab layout takes its tabs from the pager's adapter, so it is linked after
        // setAdapter.
        renzhengTablayout.setViewPager(renzhengViewpager);

        renzhengViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.d("position", i + "");
                // Page 0 shows realName1, and any other page shows realName0.
                switch (i) {
                    case 0:
                        textNums.setText(String.valueOf(realName1));
                        break;
                    default:
                        textNums.setText(String.valueOf(realName0));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void getData() {
        subscription = HttpNetUtil.personalHuoyuenums().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("invite", s);
                    try {
                        cetifactionBean = new Gson().fromJson(s, CetifactionBean.class);
                        if (cetifactionBean.getCode() == 0) {
                            // The pager starts on page 0, so this first count matches the first
                            // tab's figure.
                            textNums.setText(cetifactionBean.getData().getRealName1User().size() + "");
                        } else if (cetifactionBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Checked because subscription is set only once getData has run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_huoyue_num;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }


}
