/*
 * Shows the diamond balance passed in the launching Intent and fetches the coin balance from the
 * server. As the user types a diamond amount, it shows how many coins that amount converts to, and
 * the button submits the exchange. initView reads the "dimond_blance" and "exchangeRate" extras
 * before getData and the text watcher run, because both use them. A successful exchange subtracts
 * the sent amount from the held diamond balance, posts the new figure as a MibiNumsEvent and
 * closes the screen. Replies are handled on the main thread, and parse or network failures are
 * only printed.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.MiBiVipBean;
import com.torrivo.svideo.event.MibiNumsEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DimondsExchangeActivity extends BaseActivity {
    @BindView(R.id.dimonds_blance)
    TextView dimondsBlance;
    @BindView(R.id.imgcoins)
    ImageView imgcoins;
    @BindView(R.id.coin_blance)
    TextView coinBlance;
    @BindView(R.id.edit_dimonds)
    EditText editDimonds;
    /**
     * Diamond balance from the Intent extra; after a successful exchange it is reduced locally and
     * not fetched again.
     */
    private double dimonds_blance;
    @BindView(R.id.edit_coin)
    TextView textCoin;
    @BindView(R.id.bt_exchange)
    Button btExchange;
    /**
     * Multiplier in the preview formula diamonds * exchangeRate / 100; a missing extra leaves it
     * at 0.0, so every preview shows 0.0.
     */
    private double exchangeRate;
    private MiBiVipBean miBiVipBean;
    /**
     * Coin balance from the last getData reply with code 0; it is only displayed.
     */
    private double coin_blance;

    @Override
    public int initLayout() {
        return R.layout.activity_dimonds_exchange;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void initView() {
        // Binding must come first, because the lines below write to bound views.
        ButterKnife.bind(this);
        img_back.setImageResource(R.mipmap.back_black);
        // getExtras() returns null when the Intent carries no extras, so this screen must be
        // started with them; a missing key reads as 0.0.
        dimonds_blance = getIntent().getExtras().getDouble("dimond_blance");
        exchangeRate = getIntent().getExtras().getDouble("exchangeRate");
        // Formats with Locale.CHINA and at most two decimals, so 1234.567 is shown as "1,234.57".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        dimondsBlance.setText(nf.format(dimonds_blance));
        getData();
        editDimonds.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only input shows 0 instead of being parsed.
                if ("".equals(s.toString().trim())) {
                    textCoin.setText("0");
                } else {
                    // Example: typing 250 with an exchangeRate of 2.0 gives 250 * 2.0 / 100 = 5.0,
                    // shown as "5.0".
                    textCoin.setText(Double.parseDouble(s.toString().trim()) * exchangeRate / 100 + "");
                }
            }
        });
    }

    /**
     * Requests the coin balance. Code 0 shows data.balance. Code 10021 clears the isLogin
     * preference, finishes every activity known to ActivityCollector and opens LoginActivity. Any
     * other code leaves the view unchanged.
     */
    private void getData() {
        Observable<String> observable = HttpNetUtil.getMiBi();
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    Log.d("mibiTest", json);
                    try {
                        miBiVipBean = new Gson().fromJson(json, MiBiVipBean.class);
                        // The dialog is hidden as soon as the body parses, whatever code it
                        // carries.
                        hideDialog();
                        if (miBiVipBean.getCode() == 0) {
                            coin_blance = miBiVipBean.getData().getBalance();
                            coinBlance.setText(String.valueOf(coin_blance));
                        } else if (miBiVipBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            Intent intent = new Intent(this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Sends the typed amount as the "balance" field, as the raw string the user entered. Only a
     * reply with code 0 changes state and finishes the screen; any other code only toasts the
     * server's msg.
     */
    private void exchangeDimonds(String balance) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("balance", balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<String> observable = HttpNetUtil.dimondCoinExchange(jsonObject);
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    Log.d("dimondsexchange", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String msg = object.getString("msg");
                        int code = object.getInt("code");
                        if (code == 0) {
                            showToast(msg);
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
                            nf.setMaximumFractionDigits(2);
                            // The local balance is reduced by the amount that was sent. The result,
                            // formatted as in initView, is posted before the screen closes so other
                            // screens can refresh.
                            dimonds_blance -= Double.parseDouble(balance);
                            EventBus.getDefault().post(new MibiNumsEvent(nf.format(dimonds_blance),0));
                            finish();
                        } else {
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @OnClick(R.id.bt_exchange)
    public void onViewClicked() {
        // Empty input, or input that parses to 0, is rejected with a toast before any request is
        // sent.
        if (TextUtils.isEmpty(editDimonds.getText().toString()) || Integer.parseInt(editDimonds.getText().toString()) == 0) {
            showToast(getString(R.string.please_input_numss));
        } else {
            exchangeDimonds(editDimonds.getText().toString());
        }
    }


}
