/*
 * Shows the user center screen: a status-bar spacer, three header shortcuts and a three-column
 * grid of ten entries, each of which opens another screen. Each time the fragment resumes, and
 * whenever a ToCashEvent with isToCash true arrives, it asks the server for the wallet balance and
 * stores two amounts in fields. Those fields are read only when the withdraw entry is tapped, and
 * they are passed on to GetCashActivity. A reply carrying the login-expired code ends the session
 * instead. The EventBus subscription is opened in initView and closed in onDestroy.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.FragMyAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.FragMyBean;
import com.torrivo.svideo.bean.MiBiVipBean;
import com.torrivo.svideo.bean.UserInfoFromUserIdBean;
import com.torrivo.svideo.event.ToCashEvent;
import com.torrivo.svideo.ui.CallCustomeActivity;
import com.torrivo.svideo.ui.DepositActivity;
import com.torrivo.svideo.ui.GetCashActivity;
import com.torrivo.svideo.ui.InviteActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.MIBiActivity;
import com.torrivo.svideo.ui.MiniEthActivity;
import com.torrivo.svideo.ui.MyDiamondsActivity;
import com.torrivo.svideo.ui.MyTaskActivity;
import com.torrivo.svideo.ui.PersonalHuoyueNumActivity;
import com.torrivo.svideo.ui.SetingActivity;
import com.torrivo.svideo.ui.VipCenterActivity;
import com.torrivo.svideo.ui.WxPublicNumberActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;
import com.hailong.appupdate.view.recyclerview.DividerGridItemDecoration;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CenterFragment extends BaseFragment {
    @BindView(R.id.all_gold)
    TextView allGold;
    @BindView(R.id.froen_gold)
    TextView froenGold;
    @BindView(R.id.today_rewards)
    TextView todayRewards;
    @BindView(R.id.fragment_my_top)
    LinearLayout fragmentMyTop;
    @BindView(R.id.lin_vipcenter)
    LinearLayout linVipcenter;
    @BindView(R.id.lin_mibi)
    LinearLayout linMibi;
    @BindView(R.id.lin_mytask)
    LinearLayout linMytask;
    @BindView(R.id.recyc_my_list)
    RecyclerView recycMyList;
    /**
     * Spacer whose height initView sets to the status bar height, so the header content starts
     * below the system status bar.
     */
    @BindView(R.id.status_height)
    View view_height;
    /**
     * Last parsed wallet reply; it is replaced on every successful parse, including replies whose
     * code is not 0.
     */
    MiBiVipBean miBiVipBean;
    /**
     * Grid entries in display order. The position passed to the click listener indexes this list,
     * so reordering or inserting entries here must be matched by the switch in initData.
     */
    private List<FragMyBean> list = new ArrayList<>();
    private FragMyAdapter fragMyAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Balance from the last reply with code 0. It stays 0.0 until such a reply arrives, so tapping
     * withdraw before then passes zero.
     */
    private double canGetcash;
    private UserInfoFromUserIdBean userInfoFromUserIdBean;
    /**
     * Second amount from the last reply with code 0; like canGetcash, it is 0.0 until one arrives.
     */
    private double cashCashEdu;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_vip;
    }

    @Override
    protected void initView() {
        // Binding must come first because initData and the spacer code below both use the bound
        // views.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep a reference to this fragment and keep delivering events to it.
        EventBus.getDefault().register(this);
        initData();
        // The cast assumes the spacer's parent is a LinearLayout; any other parent type would make
        // this throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_height.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view_height.setLayoutParams(layoutParams);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume means the balance is re-read every time the user returns to this
        // screen from another one.
        getWallet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToCashEvent event) {
        // Only events whose flag is true trigger a refresh; events with false are ignored.
        if (event.isToCash()) {
            getWallet();
        }

    }

    /**
     * Requests the wallet balance and handles the reply on the main thread. Code 0 updates the two
     * amount fields. The login-expired code clears the stored login flag, finishes every activity
     * tracked by ActivityCollector and opens LoginActivity. Any other code leaves the fields
     * unchanged. Parse exceptions are printed and otherwise ignored, and request errors go to the
     * second callback, which only prints them.
     */
    private void getWallet() {
        HttpNetUtil.ethBlance()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("wallettest", s);
                        try {
                            Gson gson = new Gson();
                            miBiVipBean = gson.fromJson(s, MiBiVipBean.class);
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
                            nf.setMaximumFractionDigits(2);
                            if (miBiVipBean.getCode() == 0) {
                                canGetcash = miBiVipBean.getData().getBalance();
                                cashCashEdu = miBiVipBean.getData().getBalanceAmount();
                            } else if (miBiVipBean.getCode() == 10021) {
                                // login info expired: clear login state and go back to login
                                showToast(getString(R.string.your_login_info_out));
                                // The stored flag is cleared before the activities are finished,
                                // so the saved state already says logged out when LoginActivity
                                // starts.
                                PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                ActivityCollector.finishAll();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                return;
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

    /**
     * Builds the ten grid entries, sets up a three-column grid and maps taps to screens by
     * position. With ten entries and three columns, the grid shows four rows, and the last row
     * holds only the settings entry.
     */
    private void initData() {
        list.add(new FragMyBean("我的爱心", R.mipmap.icon_jifen));

        list.add(new FragMyBean(getString(R.string.deposit), R.mipmap.img_deposit_new));
        list.add(new FragMyBean(getString(R.string.get_cash), R.mipmap.img_getcash_new));
        list.add(new FragMyBean(getString(R.string.invite_friend), R.mipmap.img_invite_friends));
        list.add(new FragMyBean(getString(R.string.invite_nums), R.mipmap.img_invite_nums));
        list.add(new FragMyBean("理论测试", R.mipmap.img_liluntest));
        list.add(new FragMyBean("规则", R.mipmap.img_rule));
        list.add(new FragMyBean("STO", R.mipmap.icon_sto));
        list.add(new FragMyBean(getString(R.string.call_custome), R.mipmap.img_call));
        list.add(new FragMyBean(getString(R.string.setings), R.mipmap.img_set));
        fragMyAdapter = new FragMyAdapter(list, getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        fragMyAdapter.notifyDataSetChanged();
        recycMyList.setLayoutManager(gridLayoutManager);
        recycMyList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        recycMyList.setAdapter(fragMyAdapter);
        fragMyAdapter.setOnItemClick(new FragMyAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                // Cases 0 to 9 follow the order of the add calls above; a position outside that
                // range does nothing.
                switch (pos) {
                    case 0:
                        startActivity(new Intent(getActivity(), MyDiamondsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), DepositActivity.class));
                        break;
                    case 2:
                        // Passes the last known balance and amount under the keys coin_change and
                        // cash_edu; both are 0.0 if no successful wallet reply has arrived yet.
                        startActivity(new Intent(getActivity(), GetCashActivity.class)
                                .putExtra("coin_change", canGetcash).putExtra("cash_edu", cashCashEdu));

                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), InviteActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), PersonalHuoyueNumActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), WxPublicNumberActivity.class));
                        break;
                    case 6:
                        // Position 6 opens no screen and only shows a fixed toast text.
                        showToast("暂未开放");
                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), MiniEthActivity.class));
                        break;
                    case 8:
                        startActivity(new Intent(getActivity(), CallCustomeActivity.class));
                        break;
                    case 9:
                        startActivity(new Intent(getActivity(), SetingActivity.class));
                        break;
                }
            }
        });
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. When the identifier is not
        // found, getIdentifier returns 0, so the method returns 0 and the spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Receives clicks from the three header rows through the binding class; each of the three ids
     * opens one screen, and any other id falls through with no action.
     */
    @OnClick({R.id.lin_vipcenter, R.id.lin_mibi, R.id.lin_mytask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_vipcenter:
                startActivity(new Intent(getActivity(), VipCenterActivity.class));

                break;
            case R.id.lin_mibi:
                startActivity(new Intent(getActivity(), MIBiActivity.class));
                break;
            case R.id.lin_mytask:
                startActivity(new Intent(getActivity(), MyTaskActivity.class));
                break;
        }
    }
}
