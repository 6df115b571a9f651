/*
 * Runs a trading screen for an STO balance, with 7, 30 and 180 day chart tabs, the balance,
 * today's buy and sell prices, a fee ratio and a daily allowance. initView fetches all of these in
 * parallel through HttpNetUtil observables, and the results are handled on the main thread. The
 * buy and sell buttons set typeState and open a dialog. Its text watcher turns the typed amount
 * into needEth and needCoin from the matching price and, when selling, the fee. A successful trade
 * posts an EthEvent that this EventBus subscriber receives to reload the balance. The scan entry
 * starts a QR scanner and looks up the scanned account before opening the transfer confirmation.
 */
package com.torrivo.svideo.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.MiBiVipBean;
import com.torrivo.svideo.event.EthEvent;
import com.torrivo.svideo.ui.fragment.ChartFragment;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class MiniEthActivity extends BaseActivity {


    @BindView(R.id.vp_line)
    ViewPager vp_line;
    @BindView(R.id.tab_stock_time)
    SlidingTabLayout tab_time;
    /**
     * The tab titles and the chart fragments are matched by index; each fragment gets its position
     * (0, 1 or 2) from newFragment.
     */
    private ArrayList<String> list_text_time = new ArrayList<>();
    private ArrayList<Fragment> fragments_chart = new ArrayList<>();

    @BindView(R.id.text_nums_coin)
    TextView text_nums_coin;


    @BindView(R.id.text_nums_eth)
    TextView text_nums_eth;
    @BindView(R.id.bt_sold_out)
    Button bt_sold_out;

    /**
     * Whole-unit allowance set by getWallet as 0.3% of freezeEth; it is only displayed.
     */
    private int todayBlance; //定增额度
    private double moneyBlance;
    /**
     * Set by getData from the "balance" field and used only for the label.
     */
    private double currentEth; //余额的STO
    private double currentCoin;
    /**
     * Fraction form of serviceRatio, so 0.5 becomes 0.005. It stays 0 until getRate answers, so a
     * sell amount computed before then carries no fee.
     */
    private double charge; //手续费

    @BindView(R.id.bt_buy_in)
    Button bt_by_in;
    /**
     * Last amounts computed by the dialog's watcher and sent by the confirm button; both reset to
     * 0 when the input is empty or incomplete.
     */
    double needEth;
    double needCoin;
    /**
     * Latest input text, written by onTextChanged and read by afterTextChanged, which runs after
     * it for the same edit.
     */
    CharSequence temp;
    /**
     * Replaced each time showEthDialog runs; close, buy and sold dismiss whichever dialog is
     * current.
     */
    private Dialog dialog_eth;  //定投弹窗
    @BindView(R.id.today_stock_price)
    TextView today_stock_price_buy;
    @BindView(R.id.today_stock_price_sold)
    TextView today_stock_price_sold;
    @BindView(R.id.today_up_exchange)
    TextView today_up_exchange;

    @BindView(R.id.lin_pay)
    LinearLayout lin_pay;
    @BindView(R.id.lin_sto)
    LinearLayout lin_sto;
    @BindView(R.id.lin_scale)
    LinearLayout lin_scale;

    /**
     * todayPrice is the sell price from getTodaySoldPrice and stays null until that reply is
     * parsed.
     */
    private String todayPrice, nickName, headUrl;
    /**
     * Set by onViewClicked before the dialog opens. The dialog's labels, the watcher's formula and
     * the confirm action all branch on it.
     */
    private int typeState;//1.代表兑入，2.兑出
    /**
     * Matches the scanner's reply in onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Buy price text from getToDayPrice; null until it arrives, and the watcher will not enable
     * buying while it is null.
     */
    private String todayBuyPrice;

    MiBiVipBean miBiVipBean;

    @Override
    public void initView() {

        // Registration here is undone in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setToolbarTitleNormal("STO");
        setToolbarTitle(getString(R.string.munu_details));
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_menu);
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MiniEthActivity.this, EthMenuActivity.class));
            }
        });
        list_text_time.add("7 天");
        list_text_time.add("30 天");
        list_text_time.add("180 天");
        for (int i = 0; i < list_text_time.size(); i++) {
            fragments_chart.add(ChartFragment.newFragment(i));
        }
        vp_line.setAdapter(new MyAdapter(getSupportFragmentManager(), list_text_time, fragments_chart));
        tab_time.setViewPager(vp_line);
        // These five requests run independently and may finish in any order. Each handler touches
        // only its own fields and views, so none waits for another.
        getData();
        getRate();

        getToDayPrice();
        getTodaySoldPrice();
        getWallet();
    }


    /**
     * On code 0, the allowance is freezeEth * 3 / 1000, cut to an int. For example, 2500 gives
     * 7.5, which becomes 7 and is shown as "7.00". Code 10021 clears the login flag, closes every
     * activity through ActivityCollector and opens LoginActivity. Other codes change nothing.
     */
    private void getWallet() {
        HttpNetUtil.ethBlance().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("wallettest", s);
                    try {
                        miBiVipBean = new Gson().fromJson(s, MiBiVipBean.class);
                        // Locale.CHINA groups with commas and the two digit bounds force two
                        // decimals, so 12345 shows as "12,345.00".
                        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
                        numberInstance.setMaximumFractionDigits(2);
                        numberInstance.setMinimumFractionDigits(2);
                        if (miBiVipBean.getCode() == 0) {
                            moneyBlance = miBiVipBean.getData().getFreezeEth();

                            todayBlance = (int) (moneyBlance * 3 / 1000);
                            today_up_exchange.setText("今日可兑入: " + numberInstance.format(todayBlance));
                        } else if (miBiVipBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(MiniEthActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(MiniEthActivity.this, LoginActivity.class));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }, e -> {
                    e.printStackTrace();

                });
    }

    /**
     * The sell price is shown as "price:1". A missing or non-object data field makes getJSONObject
     * throw JSONException, which is printed and leaves the label and todayPrice unchanged.
     */
    private void getTodaySoldPrice() {
        HttpNetUtil.todaySoldPrice().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("todaypricesold", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONObject data = object.getJSONObject("data");
                        if (data == null) {
                            today_stock_price_sold.setText("0.0");

                        } else {
                            todayPrice = data.getString("price");
                            today_stock_price_sold.setText(todayPrice + ":1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }, e -> {
                    e.printStackTrace();

                });
    }

    /**
     * Same flow as getTodaySoldPrice, but the buy price is shown as "1:price" and stored in
     * todayBuyPrice for the watcher.
     */
    private void getToDayPrice() {
        HttpNetUtil.todayBuyPrice().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("todayprice", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONObject data = object.getJSONObject("data");
                        if (data == null) {
                            today_stock_price_buy.setText("0.0");

                        } else {
                            todayBuyPrice = data.getString("price");
                            today_stock_price_buy.setText("1:" + todayBuyPrice);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }, e -> {
                    e.printStackTrace();

                });
    }

    /**
     * Builds a fresh dialog on every call. Its look and the confirm action follow typeState: 1 for
     * buying, anything else for selling.
     */
    private void showEthDialog() {
        View dialogView = LayoutInflater.from(MiniEthActivity.this).inflate(R.layout.dialog_eth, null);
        ImageView icon_close = dialogView.findViewById(R.id.icon_close_ethdialog);
        ImageView ico_coin = dialogView.findViewById(R.id.icon_buy_coin);
        ImageView icon_sto = dialogView.findViewById(R.id.icon_buy_sto);
        EditText edit_eth = dialogView.findViewById(R.id.edit_eth);
        TextView text_coin = dialogView.findViewById(R.id.text_coins);
        Button bt_buy_sure = dialogView.findViewById(R.id.bt_buy_sure);
        TextView text_charge = dialogView.findViewById(R.id.text_charge);

        if (typeState == 1) {
            bt_buy_sure.setText(getString(R.string.sure_buy));
            ico_coin.setImageResource(R.mipmap.icon_coin);
            icon_sto.setImageResource(R.mipmap.coin_eth);

        } else {
            bt_buy_sure.setText(getString(R.string.sure_sold));
            ico_coin.setImageResource(R.mipmap.icon_money_bi);
            icon_sto.setImageResource(R.mipmap.coin_eth);

        }

        // Sets at most two decimals and no minimum, so 3.0 shows as "3" and 1.236 as "1.24".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat.setMaximumFractionDigits(2);
        edit_eth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone point, or a price that has not arrived, gives no amount to send.
                if (!"".equals(temp.toString()) && !"0".equals(temp.toString()) && !".".equals(temp.toString())
                        && (typeState == 1 ? todayBuyPrice : todayPrice) != null) {

                    bt_buy_sure.setEnabled(true);
                    if (typeState == 1) {
                        bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_sure_buy);
                        bt_buy_sure.setText(getString(R.string.sure_buy));
                        needEth = Double.parseDouble(temp.toString());
                        needCoin = (Double.parseDouble(temp.toString())) * Double.parseDouble(todayBuyPrice);

                    } else {
                        bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_sure_sold);
                        bt_buy_sure.setText(getString(R.string.sure_sold));
                        needEth = Double.parseDouble(temp.toString());
                        needCoin = (Double.parseDouble(temp.toString())) * Double.parseDouble(todayPrice) * (1 - charge);

                    }
                } else {
                    // Incomplete input disables confirmation and zeroes both amounts, so the coin
                    // label shows "0".
                    bt_buy_sure.setEnabled(false);
                    bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_dialog_blank);
                    needEth = 0;
                    needCoin = 0;
                }

                text_coin.setText(numberFormat.format(needCoin));
            }

        });


        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads dialog_eth at click time, so it dismisses the dialog created just below
                // even though the listener is set first.
                dialog_eth.dismiss();
            }
        });
        dialog_eth = new Dialog(this, R.style.dialogTheme);
        dialog_eth.setContentView(dialogView);
        dialog_eth.setCanceledOnTouchOutside(true);
        dialog_eth.show();
        bt_buy_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the amounts the watcher last computed. Any other typeState does nothing.
                if (typeState == 1) {
                    buy(needEth, needCoin);
                } else if (typeState == 2) {
                    sold(needEth, needCoin);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_sold_out, R.id.bt_buy_in, R.id.lin_pay,
            R.id.lin_scale, R.id.lin_sto})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_buy_in:
                // typeState must be set before isBuyVip, because the dialog reads it while it is
                // built.
                typeState = 1;
                isBuyVip();
                break;
            case R.id.bt_sold_out:
                typeState = 2;
                isBuyVip();
                break;
            case R.id.lin_pay:
                startActivity(new Intent(MiniEthActivity.this, PayReceiveCodeActivity.class));
                break;
            case R.id.lin_scale:

                // Asks for camera and storage access. When granted, it starts the scanner in
                // non-fullscreen mode. When denied, it opens this app's system settings page and
                // shows a toast.
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(MiniEthActivity.this, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setFullScreenScan(false);
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(MiniEthActivity.this,"没有权限无法扫描呦",Toast.LENGTH_LONG).show();

                            }
                        }).start();



                break;
            case R.id.lin_sto:
                startActivity(new Intent(MiniEthActivity.this, StoTransferActivity.class));
                break;
        }
    }

    /**
     * Starts the scanner with the same config and request code as the granted path in
     * onViewClicked.
     */
    private void scan() {

        Intent intent = new Intent(MiniEthActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setFullScreenScan(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                getAccountInfo(content);
            }
        }
    }


    /**
     * The request sends the typed amount under "eth" and the computed amount under "sto". Code 0
     * posts an EthEvent(true), so onEventMainThread reloads the balance, then closes the dialog.
     * Other codes show the server's msg.
     */
    private void sold(double sto, double coin) {
        JSONObject object = new JSONObject();
        try {
            object.put("eth", sto);
            object.put("sto", coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpNetUtil.toSold(object).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("checkVcodeTest", s);
                    try {
                        JSONObject response = new JSONObject(s);
                        int code = response.getInt("code");
                        String msg = response.getString("msg");
                        if (code == 0) {
                            EventBus.getDefault().post(new EthEvent(true));
                            dialog_eth.dismiss();

                            showToastEth(getString(R.string.toast_sold_sucess));
                        } else {
                            showToastEth(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, e -> {
                    e.printStackTrace();

                });
    }

    /**
     * Same request shape and reply handling as sold, sent to the buy endpoint instead.
     */
    private void buy(double sto, double coin) {

        JSONObject object = new JSONObject();
        try {
            object.put("eth", sto);
            object.put("sto", coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.toBuyEth(object).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        JSONObject response = new JSONObject(s);
                        Log.d("buystatetest", s);
                        int code = response.getInt("code");
                        String msg = response.getString("msg");
                        if (code == 0) {
                            EventBus.getDefault().post(new EthEvent(true));
                            dialog_eth.dismiss();


                            showToastEth(getString(R.string.toast_buy_sucess));
                        } else {
                            showToastEth(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, e -> {
                    e.printStackTrace();

                });
    }

    /**
     * Delivered on the main thread. Only events flagged as buy events trigger a reload, and only
     * the balance is fetched again, not the wallet allowance or the prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EthEvent ethEvent) {

        if (ethEvent.isBuyEvent()) {
            getData();

        }
    }

    /**
     * Opens the trade dialog directly, with no further check.
     */
    private void isBuyVip() {
        showEthDialog();
    }


    /**
     * Shows the balance with exactly two decimals. A reply without data or balance throws
     * JSONException, and the old value stays.
     */
    private void getData() {
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        HttpNetUtil.accountEth().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("accountEth", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONObject data = object.getJSONObject("data");
                        currentEth = data.getDouble("balance");

                        text_nums_eth.setText("STO余额: " + numberInstance.format(currentEth));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, e -> {
                    e.printStackTrace();

                });
    }

    public void getRate() {
        HttpNetUtil.getRate().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("ratetest", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONObject data = object.getJSONObject("data");
                        // The server ratio is read as a percent, e.g. 1.5 becomes charge 0.015.
                        charge = data.getDouble("serviceRatio") / 100;


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, e -> {
                    e.printStackTrace();

                });
    }


    /**
     * The mobile value is the scanned text. A non-empty nickname opens StoSureActivity with the
     * avatar, nickname and mobile; an empty one shows a "user not found" toast. A missing field
     * throws JSONException, which is printed, and nothing opens.
     */
    private void getAccountInfo(String mobile) {
        HttpNetUtil.getAccountInfo(mobile).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("slogins", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject data = jsonObject.getJSONObject("data");
                        headUrl = data.getString("headUrl");
                        nickName = data.getString("nickName");

                        if (!"".equals(nickName)) {
                            startActivity(new Intent(MiniEthActivity.this, StoSureActivity.class)
                            .putExtra("headUrl",headUrl)
                            .putExtra("nickname",nickName)
                            .putExtra("mobile",mobile));
                        } else {
                            showToast("用户不存在");

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, e -> {
                    e.printStackTrace();

                });
    }

    /**
     * Shows a custom-layout toast in the screen centre, used for trade results.
     */
    public void showToastEth(String text) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_toast, null);
        TextView toast_text = view.findViewById(R.id.toast_text);
        toast_text.setText(text);
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 17, 0);
        toast.show();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_mini_eth;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
