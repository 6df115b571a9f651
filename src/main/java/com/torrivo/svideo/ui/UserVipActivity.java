/*
 * Personal center screen. initView shows the stored nickname after RegexUtil.HideMobile and loads
 * the avatar from the stored "faceUrl", falling back to a bundled icon. The activity registers
 * with EventBus in initView and unregisters in onDestroy; between those calls a ChangeHeadEvent
 * reloads the avatar on the main thread. Each tappable row goes through onViewClicked, which opens
 * one destination activity per matching row.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.event.ChangeHeadEvent;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RegexUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVipActivity extends BaseActivity {

    @BindView(R.id.image_head_icons)
    ImageView imageHeadIcons;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.text_level)
    TextView textLevel;
    @BindView(R.id.lin_mibi)
    LinearLayout linMibi;
    @BindView(R.id.lin_mytask)
    LinearLayout linMytask;
    @BindView(R.id.lin_vipcenter)
    LinearLayout linVipcenter;
    @BindView(R.id.icon_num)
    ImageView iconNum;
    @BindView(R.id.rel_num)
    RelativeLayout relNum;
    @BindView(R.id.icon_huoyue)
    ImageView iconHuoyue;
    @BindView(R.id.rel_huoyue)
    RelativeLayout relHuoyue;
    @BindView(R.id.icon_nums)
    ImageView iconNums;
    @BindView(R.id.rel_ranking)
    RelativeLayout rel_ranking;
    @BindView(R.id.icon_invite)
    ImageView iconInvite;
    @BindView(R.id.rel_invite)
    RelativeLayout relInvite;
    @BindView(R.id.icon_veice)
    ImageView iconVeice;
    @BindView(R.id.rel_veice)
    RelativeLayout relVeice;
    @BindView(R.id.rel_dimonds)
    RelativeLayout relDimonds;
    @BindView(R.id.icon_money)
    ImageView iconMoney;
    @BindView(R.id.rel_getmoney)
    RelativeLayout relGetmoney;
    @BindView(R.id.icon_lev)
    ImageView iconLev;
    @BindView(R.id.rel_call_custome)
    RelativeLayout relCallCustome;
    @BindView(R.id.rel_seting)
    RelativeLayout rel_seting;
    @BindView(R.id.rel_eth)
    RelativeLayout rel_eth;

    /**
     * 主播认证状态
     */
    private int isAuth = 0;

    /**
     * 用户的信息
     */
    private UserInfomationBean userInfomationBean;

    @Override
    public int initLayout() {
        return R.layout.activity_user_vip;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // This registration must be matched by the unregister in onDestroy; otherwise EventBus
        // keeps a reference to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        setToolbarTitle(getString(R.string.person_center));
        // The text shown is RegexUtil.HideMobile applied to the stored "userNickName", not the raw
        // stored value.
        String userName = PreferenceUtil.getStringValue(UserVipActivity.this, "userNickName");
        String useid = RegexUtil.HideMobile(userName);
        textId.setText(useid);
        if (("").equals(PreferenceUtil.getStringValue(UserVipActivity.this, "faceUrl")) || ("null").equals(PreferenceUtil.getStringValue(UserVipActivity.this, "faceUrl"))) {
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(this, 54));
            Glide.with(this).load(R.mipmap.icon_user_head).apply(requestOptions).into(imageHeadIcons);
        } else {
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(this, 54));
            Glide.with(this).load("https://" + PreferenceUtil.getStringValue(UserVipActivity.this, "faceUrl")).apply(requestOptions).into(imageHeadIcons);
            Log.d("preutiltest",PreferenceUtil.getStringValue(UserVipActivity.this, "faceUrl"));
        }
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * One handler serves every listed id; the switch picks the destination from the clicked view's
     * id.
     */
    @OnClick({R.id.lin_mibi, R.id.lin_mytask, R.id.lin_vipcenter, R.id.rel_num, R.id.rel_huoyue, R.id.rel_invite, R.id.rel_veice, R.id.rel_dimonds, R.id.rel_getmoney, R.id.rel_call_custome,R.id.rel_seting,R.id.rel_eth,R.id.rel_ranking, 2131296840})
    public void onViewClicked(View view) {
        // Each case builds its own Intent and starts it at once; an id with no matching case
        // leaves the switch and opens nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.lin_mibi:
                intent = new Intent(this, MIBiActivity.class);
                this.startActivity(intent);
                break;
            case R.id.lin_mytask:
                intent = new Intent(this, MyTaskActivity.class);
                this.startActivity(intent);
                break;
            case R.id.lin_vipcenter:
                intent = new Intent(this, VipCenterActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_num:
                intent = new Intent(this, PersonalHuoyueNumActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_huoyue:
                intent = new Intent(this, HuoYueDuActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_ranking:
                intent = new Intent(this,RankingListActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_invite:
                intent = new Intent(this, InviteActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_veice:
                intent = new Intent(this, CetificationActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_dimonds:
                intent = new Intent(this, MyDiamondsActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_getmoney:
                intent = new Intent(this, DepositActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_call_custome:
                intent = new Intent(this, CallCustomeActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_seting:
                intent = new Intent(this, SetingActivity.class);
                this.startActivity(intent);
                break;
            case R.id.rel_eth:
                intent = new Intent(this, MiniEthActivity.class);
                this.startActivity(intent);
                break;
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which Glide's into() needs for an
     * ImageView target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeHeadEvent event) {
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(this, 54));
        // Uses the same scheme prefix and GlideRoundTransform as initView, so the new avatar is
        // drawn the same way as the first one.
        Glide.with(this).load("https://" + event.getPicHead()).apply(requestOptions).into(imageHeadIcons);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so no ChangeHeadEvent reaches the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
