/*
 * Shows a list of items, each with a name and a required amount, and runs the exchange request for
 * the one the user picks. initView sets up the list with a footer, shows the loading dialog and
 * requests the items once; the response fills list_exchange_vip, which the adapter also reads. A
 * tap on an item must pass a two-second throttle, then opens a confirmation dialog whose confirm
 * button posts that item's amount and id. The response code decides which result image appears or
 * whether the user is logged out. Every resume also refreshes the profile into userInfomationBean
 * and idAuth.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.VipCenterAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.ExchangeVipListBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.DYLoadingView;
import com.torrivo.svideo.view.NoDoubleClickListener;
import com.google.gson.Gson;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class VipCenterActivity extends BaseActivity {
    private WrapRecyclerView recyclerView;
    /**
     * The adapter is given this same list object in initView, so items appended here appear after
     * notifyDataSetChanged, and positions reported by the adapter index into it.
     */
    private List<ExchangeVipListBean.DataBean> list_exchange_vip = new ArrayList<>();
    private VipCenterAdapter vipCenterAdapter;
    private View footView;
    private ExchangeVipListBean exchangeVipListBean;
    /**
     * Holds the most recently opened confirmation dialog; each open replaces it, and the exchange
     * response dismisses whichever one is current.
     */
    private Dialog exchange_dialog;
    private Dialog dialog_exchange_state;
    private ImageView img_close_pop;
    private TextView text_level;
    private TextView huoyuedu_date;
    private TextView task_date;
    private TextView text_nomore;
    private TextView text_need;
    private TextView text_finish_rewards;
    private TextView text_exchange_rewrds;
    private UserInfomationBean userInfomationBean;
    private int idAuth;
    private int currentPosition;
    private PopupWindow pop_vipcenter;
    private DYLoadingView dy_loading;
    /**
     * Time of the last accepted item tap in milliseconds; it starts at 0, so the first tap passes
     * the throttle.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap, in milliseconds, between two accepted item taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so the profile is fetched again each time the
        // user returns to this screen.
        getUserInfo();
    }

    @Override
    public void initView() {
        setToolbarTitle("任务中心");
        recyclerView = findViewById(R.id.recyc_vip_center);
        // The parent is passed only so the footer gets correct layout parameters; attachToRoot is
        // false because WrapRecyclerView adds the footer itself.
        ViewGroup root = (ViewGroup) recyclerView.getParent();
        footView = getLayoutInflater().inflate(R.layout.layout_no_page_bottom, root, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addFooterView(footView);
        vipCenterAdapter = new VipCenterAdapter(list_exchange_vip, this);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(56));
        recyclerView.setAdapter(vipCenterAdapter);
        // The loading dialog shown here is hidden by the list response, in both its success path
        // and its error path.
        showDialog();
        exchangeVip();
        //点击兑换VIP
        vipCenterAdapter.setOnVipCenterClick(new VipCenterAdapter.OnItemVipExchangeClick() {
            @Override
            public void setOnItemExchangeClick(int position) {
                // With the two-second limit, a tap at 10000 ms passes when lastClickTime is 0, a
                // tap at 11500 ms is dropped because the gap is 1500, and a tap at 12001 ms passes
                // with a gap of 2001; only accepted taps move lastClickTime.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    showExchangeDialog(position);
                }
            }
        });
    }

    private void getUserInfo() {//获取基本信息

        HttpNetUtil.getUserInfos()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Gson gson = new Gson();
                    // idAuth is updated only when the server code is 0; otherwise the previous
                    // value stays.
                    userInfomationBean = gson.fromJson(s, UserInfomationBean.class);
                    if (userInfomationBean.getCode() == 0) {
                        idAuth = userInfomationBean.getData().getUserInfo().getIdAuth();
                    }
                }, throwable -> {
                    // Network or parse failures are only logged, and the screen keeps whatever
                    // profile data it already had.
                    throwable.printStackTrace();
                });
    }

    private void showExchangeDialog(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mibi_exchange, null);
        // Fixed to two decimals with Chinese grouping, so a required amount of 1500 prints as
        // 1,500.00 and 12.5 prints as 12.50.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        TextView text_exchange_content = view.findViewById(R.id.text_exchange_content);
        TextView exchange_canel = view.findViewById(R.id.exchange_canel);
        TextView exchange_sure = view.findViewById(R.id.exchange_sure);
        // A new dialog is built on every call and replaces the field; the previous dialog is not
        // touched here.
        exchange_dialog = new Dialog(this, R.style.dialogTheme);
        exchange_dialog.setContentView(view);
        exchange_dialog.setCanceledOnTouchOutside(true);
        text_exchange_content.setText("确定花费" + numberFormat.format(list_exchange_vip.get(position).getNeedJewel()) + "爱心,\n兑换" + list_exchange_vip.get(position).getName() + "吗");
        exchange_dialog.show();
        exchange_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exchange_dialog != null) {
                    exchange_dialog.dismiss();
                }
            }
        });
        // The position is captured when the item is tapped, and the item is read from the list
        // again when confirm is pressed.
        exchange_sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String vipId = list_exchange_vip.get(position).getId();
                double jewel = list_exchange_vip.get(position).getNeedJewel();
                exchangeVip(jewel, vipId, position);
            }
        });
    }

    private void exchangeVip(double jewel, String vipId, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put rejects NaN and infinite doubles with JSONException; that is only
            // logged, vipId is then skipped too, and the request is still sent with neither key.
            jsonObject.put("jewel", jewel);
            jsonObject.put("vipId", vipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.exchangeVip(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("exchangeVip", s);
                    try {
                        // Inside these lambdas, this is the activity, so it serves as the Context
                        // for the inflater, the dialogs and the Intent.
                        JSONObject response = new JSONObject(s);
                        int code = response.getInt("code");
                        // The message is not used, but getString throws if msg is missing, and the
                        // catch below then skips every branch.
                        response.getString("msg");
                        // Handled codes: 0, 5002 and 5003 close the confirmation and show a result
                        // image, and 10021 logs the user out; any other code leaves the
                        // confirmation open with no feedback.
                        if (code == 0) {
                            exchange_dialog.dismiss();
                            View view = LayoutInflater.from(this).inflate(R.layout.dialog_result_img, null);
                            ImageView img_result = view.findViewById(R.id.img_result);
                            img_result.setImageResource(R.mipmap.img_ecchange_sucess);
                            dialog_exchange_state = new Dialog(this, R.style.dialogTheme);
                            dialog_exchange_state.setContentView(view);
                            dialog_exchange_state.setCanceledOnTouchOutside(true);
                            dialog_exchange_state.show();
                        } else if (code == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            // The stored login flag is set to false before the tracked activities
                            // are finished and the login screen is opened.
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                        } else if (code == 5002) {
                            exchange_dialog.dismiss();
                            View view = LayoutInflater.from(this).inflate(R.layout.dialog_result_img, null);
                            ImageView img_result = view.findViewById(R.id.img_result);
                            img_result.setImageResource(R.mipmap.img_finish_current_task);
                            dialog_exchange_state = new Dialog(this, R.style.dialogTheme);
                            dialog_exchange_state.setContentView(view);
                            dialog_exchange_state.setCanceledOnTouchOutside(true);
                            dialog_exchange_state.show();
                        } else if (code == 5003) {
                            exchange_dialog.dismiss();
                            View view = LayoutInflater.from(this).inflate(R.layout.dialog_result_img, null);
                            ImageView img_result = view.findViewById(R.id.img_result);
                            img_result.setImageResource(R.mipmap.img_leck_jifen);
                            dialog_exchange_state = new Dialog(this, R.style.dialogTheme);
                            dialog_exchange_state.setContentView(view);
                            dialog_exchange_state.setCanceledOnTouchOutside(true);
                            dialog_exchange_state.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * Loads the list of exchangeable items; initView is its only caller.
     */
    private void exchangeVip() {
        HttpNetUtil.getExchangeVipList()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideDialog();
                    Log.d("viplisttest", s);
                    try {
                        Gson gson = new Gson();
                        exchangeVipListBean = gson.fromJson(s, ExchangeVipListBean.class);
                        if (exchangeVipListBean.getCode() == 0) {
                            // Appends rather than replaces, so the list stays free of duplicates
                            // only because this load runs once per activity.
                            list_exchange_vip.addAll(exchangeVipListBean.getData());
                            vipCenterAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // A failed request hides the loading dialog and closes the screen, since there
                    // is no list to show.
                    throwable.printStackTrace();
                    hideDialog();
                    finish();
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_vip_center;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
