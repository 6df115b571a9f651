/*
 * Lets the user pick one recharge package and pay for it with Alipay or WeChat. initView registers
 * with EventBus, wires the grid and the two pay buttons, then loads the package list and the rule
 * text, and both requests update the UI on the main thread. pay asks the server for an order for
 * the selected package and hands it to the chosen SDK. The screen closes only when an AlipayEvent
 * with true arrives, and onDestroy unregisters from EventBus to match the register in initView.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.DepositAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.DepositBean;
import com.torrivo.svideo.event.AlipayEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值: recharge packages (rp → hearts), one selected, paid with Alipay or WeChat. The order is
 * created by the server; the payment answer comes from the payment SDK, and WeChat's comes back
 * through WXPayEntryActivity as AlipayEvent.
 */
public class DepositActivity extends BaseActivity {

    /**
     * The same id goes to createWXAPI, to registerApp and to the request's appId in wxPay.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private RecyclerView recyclerView;
    private TextView text_deposit_rule;
    private DepositAdapter depositAdapter;
    private List<DepositBean.DataBean> list = new ArrayList<>();
    /**
     * Index into list of the chosen package; it is -1 until a tile is tapped, and pay refuses to
     * start while it is negative.
     */
    private int selected = -1;

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.deposit));
        // Registered before any payment can start, so an AlipayEvent posted later reaches onPaid.
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.recyc_deposit_list);
        text_deposit_rule = findViewById(R.id.text_deposit_rule);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        depositAdapter = new DepositAdapter(list, this);
        recyclerView.setAdapter(depositAdapter);
        // Marks only the tapped tile and stores its index; with tiles 0 to 5 and tile 4 tapped,
        // only list.get(4) is flagged and selected becomes 4.
        depositAdapter.setOnItemClick(position -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setClicked(i == position);
            }
            selected = position;
            depositAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.bt_deposit).setOnClickListener(v -> pay(false));
        findViewById(R.id.bt_deposit_wx).setOnClickListener(v -> pay(true));
        getDepositList();
        getGoodsRule();
    }

    private void getDepositList() {
        HttpNetUtil.getDepositList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("depositList", s);
                    try {
                        DepositBean depositBean = new Gson().fromJson(s, DepositBean.class);
                        // Only code 0 appends the packages; a null data list would throw in addAll
                        // and end in the catch, and codes other than 0 and 10021 are ignored
                        // without a message.
                        if (depositBean.getCode() == 0) {
                            list.addAll(depositBean.getData());
                            depositAdapter.notifyDataSetChanged();
                        } else if (depositBean.getCode() == 10021) {
                            loginOut();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    private void getGoodsRule() {
        HttpNetUtil.getGoodsRule()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        JSONObject object = new JSONObject(s);
                        // The rule text is shown only on code 0; otherwise the view keeps whatever
                        // text it already has.
                        if (object.getInt("code") == 0) {
                            text_deposit_rule.setText(object.getString("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    private void pay(boolean wx) {
        if (selected < 0) {
            showToast("请选择充值金额");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // Only the package id is sent; the payment details come back in the reply's data.
            body.put("goodsId", list.get(selected).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        (wx ? HttpNetUtil.toWxPay(body) : HttpNetUtil.toDeposit(body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("deposit", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        // On code 0, WeChat reads its fields from data and Alipay needs only the
                        // orderInfo string in it; a missing key throws, including from wxPay, and
                        // is caught below.
                        if (code == 0) {
                            JSONObject order = object.getJSONObject("data");
                            if (wx) {
                                wxPay(order);
                            } else {
                                aliPay(order.getString("orderInfo"));
                            }
                        } else if (code == 10021) {
                            loginOut();
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace);
    }

    /** Alipay's PayTask blocks, so it runs off the main thread. */
    private void aliPay(String orderInfo) {
        Observable.fromCallable(() -> new PayTask(this).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Comparing from the literal keeps a missing resultStatus (null) from
                    // throwing; any status other than 9000 leaves the user on this screen with a
                    // toast.
                    if ("9000".equals(result.get("resultStatus"))) {
                        EventBus.getDefault().post(new AlipayEvent(true));
                    } else {
                        showToast("支付未完成");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The request's fields come signed from the server's order. The answer arrives later in
     * WXPayEntryActivity, which posts AlipayEvent on success.
     */
    private void wxPay(JSONObject order) throws Exception {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = order.getString("partnerId");
        req.prepayId = order.getString("prepayId");
        req.packageValue = order.getString("packageValue");
        req.nonceStr = order.getString("nonceStr");
        req.timeStamp = order.getString("timeStamp");
        req.sign = order.getString("sign");
        // A false return means the request was not handed over; true says nothing yet about
        // whether the payment went through.
        if (!api.sendReq(req)) {
            showToast("支付未完成");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaid(AlipayEvent event) {
        // A false event is ignored, so the screen stays open.
        if (event.isPay()) {
            showToast("充值成功");
            finish();
        }
    }

    /**
     * Same expired-login handling as code 10021 in BindBankCardActivity: clear the login flag,
     * call finishAll, then open LoginActivity.
     */
    private void loginOut() {
        showToast(getString(R.string.your_login_info_out));
        PreferenceUtil.setBooleanValue(this, "isLogin", false);
        ActivityCollector.finishAll();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and would still
        // deliver AlipayEvent to onPaid.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
