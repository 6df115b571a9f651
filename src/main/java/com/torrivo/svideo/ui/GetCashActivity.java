/*
 * Runs a cash-out screen. The amount typed into editGetcash is checked against a minimum and
 * against the balance passed in the intent, then sent to the server with the chosen payout
 * channel. initView reads the balance extras and fires three requests whose main-thread callbacks
 * fill minCoin, ratio, the level fee fields and the arrival-time text. onResume re-reads user info
 * to refresh the two binding flags. whichCash, set from CashWayActivity's result, decides which
 * flag gates the request or which bind screen opens. A dialog sends a heart exchange request, and
 * success in either flow is posted over EventBus.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.GetCashRuleBean;
import com.torrivo.svideo.bean.GoodsRatioBean;
import com.torrivo.svideo.bean.LevelGradeBean;
import com.torrivo.svideo.bean.MyLevelBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.event.EthEvent;
import com.torrivo.svideo.event.ToCashEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.NoDoubleClickListener;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GetCashActivity extends BaseActivity {
    @BindView(R.id.edit_getcash)
    EditText editGetcash;
    @BindView(R.id.text_min_nums)
    TextView textMinNums;
    @BindView(R.id.bt_sure_getcash)
    Button btSureGetcash;
    @BindView(R.id.bt_to_custome)
    Button btToCustome;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.text_sure_getcash)
    TextView text_sure_cash;
    @BindView(R.id.rel_cash_way)
            RelativeLayout rel_cash_way;
    @BindView(R.id.img_cash_way)
    ImageView imgCashWay;
    @BindView(R.id.text_cash_way)
    TextView textCashWay;
    @BindView(R.id.can_cash_edu)
    TextView canCashEdu;
    @BindView(R.id.bt_exchange_heart)
    Button btExchangeHeart;
    private List<LevelGradeBean.DataBean> list = new ArrayList<>();
    private LevelGradeBean levelGradeBean;
    private boolean isHavaeBank = false;
    /**
     * ratio and minCoin are written only by getCashRule, so both stay 0 until its response
     * arrives.
     */
    private int my_level, cashs, cash_money, ratio;
    /**
     * coin_change is the withdrawable balance from the intent and caps the input; service_charge
     * and ratio_sub are set by getLevelCharge, with ratio_sub stored as a fraction.
     */
    private double coin_change, cash_edu, cash_now, cash_result, service_charge, ratio_sub;//提现额度
    private int coin, coinresult, minCoin; //币的数量
    private MyLevelBean myLevelBean;
    private String level;
    private int whichCash = 1;//默认是支付宝，支付宝为1微信为2
    private boolean isBindAlipay = false;//是否绑定了支付宝
    private boolean isBindWx = false;//是否绑定了微信

    /**
     * Set up in initView with exactly two fraction digits in the Locale.CHINA format; it renders
     * the hint, cash_edu and minCoin.
     */
    private NumberFormat numberFormat;
    private String alipay, wx;
    private UserInfomationBean userInfomationBean;
    private GoodsRatioBean goodsRatioBean;
    private GetCashRuleBean getCashRuleBean;
    private Dialog dialog_cash_money;


    @Override
    public void initView() {
        // Views must be bound before any listener or text is set below.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.get_cash));
        numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        //设置保留两位小数积小数位为0 自动补0
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        // The submit checks run in order: first the minimum, then the balance, then the binding of
        // the selected channel.
        btSureGetcash.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The text is parsed as an int here and as a double below; minCoin is 0 until
                // getCashRule responds, so any non-negative whole amount passes this check before
                // then.
                if (Integer.parseInt(editGetcash.getText().toString()) < minCoin) {
                    showToast(getString(R.string.single_cash_above_2) + minCoin + "元");
                } else {
                    if (Double.parseDouble(editGetcash.getText().toString()) > coin_change) {
                        showToast(getString(R.string.no_more_mibi_to_deposit));
                    } else {
                        // whichCash 1 requires isBindAlipay and 2 requires isBindWx; an unbound
                        // channel opens BindAliWxActivity with the same number in the flatform
                        // extra instead of submitting.
                        if (whichCash == 1) {
                            if (isBindAlipay) {
                                toGetCash(editGetcash.getText().toString(), 1);
                            } else {
                                startActivity(new Intent(GetCashActivity.this, BindAliWxActivity.class).putExtra("flatform", 1));
                            }
                        } else if (whichCash == 2) {
                            if (isBindWx) {
                                toGetCash(editGetcash.getText().toString(), 2);
                            } else {
                                startActivity(new Intent(GetCashActivity.this, BindAliWxActivity.class).putExtra("flatform", 2));
                            }
                        }
                    }
                }
            }
        });
        my_level = PreferenceUtil.getIntValue(this, "userLevel");
        editGetcash.addTextChangedListener(textWatcher);
        // getExtras() is dereferenced directly, so the starting intent must carry extras; a
        // missing coin_change or cash_edu key reads as 0.0.
        coin_change = getIntent().getExtras().getDouble("coin_change");
        cash_edu = getIntent().getExtras().getDouble("cash_edu");
        // For example, coin_change 1234.5 appears in the hint as 1,234.50 followed by the currency
        // suffix.
        editGetcash.setHint(numberFormat.format(coin_change) + "元");
        canCashEdu.setText(numberFormat.format(cash_edu));
        // The three requests are independent and their callbacks may arrive in any order; each one
        // writes only its own fields.
        getCashRule();
        getLevelCharge();//获取当前等级服务费
        getCashOutTime();
    }


    /**
     * This runs on every return to the screen, so an account bound in BindAliWxActivity is seen
     * when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Sets isBindAlipay and isBindWx from the user's stored login ids; a non-zero code or a failed
     * request leaves both flags as they were.
     */
    private void getUserInfo() {
        Observable<String> observable = HttpNetUtil.getUserInfos();
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("userinfotest", result);
            userInfomationBean = new Gson().fromJson(result, UserInfomationBean.class);
            int code = userInfomationBean.getCode();
            if (code == 0) {
                //0是成功
                alipay = userInfomationBean.getData().getUserInfo().getAlipayLoginId();
                wx = userInfomationBean.getData().getUserInfo().getWxOpenid();
                // A null or empty id counts as not bound.
                if (alipay != null && !"".equals(alipay)) {
                    isBindAlipay = true;

                } else {
                    isBindAlipay = false;

                }
                if (wx != null && !"".equals(wx)) {
                    isBindWx = true;

                } else {
                    isBindWx = false;

                }
            }
        }, (error) -> {
            error.printStackTrace();
        });
    }

    //获取多久到账时间
    private void getCashOutTime() {
        // Fetches the expected arrival time in hours and writes it into text_sure_cash on code 0.
        Observable<String> observable = HttpNetUtil.getGetcashTime();
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("outtimetest", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String data = jsonObject.getString("data");
                if (code == 0) {

                    // The sentence's language is picked by comparing the get_cash string resource
                    // with two known translations; any other translation leaves the text
                    // unchanged.
                    if ("提现".equals(getResources().getString(R.string.get_cash))) {
                        text_sure_cash.setText("预计" + data + "小时内到账");
                    } else if ("tarik".equals(getResources().getString(R.string.get_cash))) {
                        text_sure_cash.setText("Diharapkan tiba dalam " + data + "jam");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, (error) -> {
            error.printStackTrace();
        });
    }


    //获取当前等级收取的服务费比率
    private void getLevelCharge() {
        // Finds the rule entry whose level equals the user's level; its process value becomes
        // service_charge, and its ratio divided by 100 becomes ratio_sub, so a ratio of 5 gives
        // 0.05.
        Observable<String> levelObservable = HttpNetUtil.myLevel();
        levelObservable.doOnSubscribe(() -> {

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    try {

                        myLevelBean = new Gson().fromJson(result, MyLevelBean.class);
                        int code = myLevelBean.getCode();
                        if (code == 0) {
                            //0是成功
                            for (int i = 0; i < myLevelBean.getData().getRuleLevelList().size(); i++) {
                                if (myLevelBean.getData().getRuleLevelList().get(i).getLevel() == myLevelBean.getData().getLevel()) {
                                    service_charge = myLevelBean.getData().getRuleLevelList().get(i).getProcess();//服务费比率
                                    ratio_sub = myLevelBean.getData().getRuleLevelList().get(i).getRatio();
                                    ratio_sub = ratio_sub / 100;

                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, (throwable) -> {
                    throwable.printStackTrace();
                });
    }

    //获取提现的限额和比率
    private void getCashRule() {
        // Stores the exchange ratio and the minimum amount minCoin; parse errors are caught and
        // printed, and a network error also shows a toast.
        Observable<String> observable = HttpNetUtil.getGetCashRule();
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            try {

                getCashRuleBean = new Gson().fromJson(result, GetCashRuleBean.class);
                int code = getCashRuleBean.getCode();
                if (code == 0) {
                    ratio = Integer.valueOf(getCashRuleBean.getData().getRatio());//兑换比率
                    minCoin = Integer.valueOf(getCashRuleBean.getData().getMinEth());

                    // Shown with the two-digit format, so a minimum of 10 reads 10.00.
                    textMinNums.setText(numberFormat.format(minCoin));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (error) -> {
            error.printStackTrace();
            Toast.makeText(GetCashActivity.this, getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Keeps the typed amount at or below coin_change and toggles the submit button; temp holds the
     * text seen in onTextChanged so that afterTextChanged can read it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Double input_Tv;
            // An empty field counts as 0.
            if (temp.toString().equals("")) {
                input_Tv = Double.valueOf(0);
            } else {
                input_Tv = Double.parseDouble(String.valueOf(temp));
            }
            int maxCoin = (int) coin_change;//额度
            // Over the balance, the text is replaced with the whole-number part: with coin_change
            // 123.75, typing 200 becomes 123. setText runs this watcher again, and that pass sees
            // 123, which is not over, so it stops.
            if (input_Tv > coin_change) {

                editGetcash.setText(String.valueOf((int) coin_change));

                // In both branches input is limited to the digit count of the whole-number
                // balance, which is 3 characters for 123.
                editGetcash.setFilters(new InputFilter[]{new InputFilter.LengthFilter((String.valueOf(maxCoin).length()))});//设置最大可输入的额度,
            } else {
                editGetcash.setFilters(new InputFilter[]{new InputFilter.LengthFilter((String.valueOf(maxCoin).length()))});//设置最大可输入的额度,
            }

            // The button is disabled only for an empty field or exactly "0"; text such as "00"
            // still enables it.
            if ("".equals(editGetcash.getText().toString()) || "0".equals(editGetcash.getText().toString())) {
                btSureGetcash.setEnabled(false);
                btSureGetcash.setTextColor(Color.parseColor("#3affffff"));
                btSureGetcash.setBackgroundResource(R.drawable.shape_cash_unclick);


            } else {

                btSureGetcash.setEnabled(true);
                btSureGetcash.setTextColor(Color.parseColor("#ffffff"));
                btSureGetcash.setBackgroundResource(R.drawable.shape_bt_getcash);


            }
            // Keeps the cursor at the end of the text, including after the replacement above.
            editGetcash.setSelection(editGetcash.getText().toString().length());
        }
    };

    /**
     * 将double格式化为不带小数位、不分组的String
     *
     * @param v 需要格式化的数字
     * @return
     */
    private static String formatDouble(double v) {
        // NumberFormat rounds half-even, so 2.5 gives "2", 3.5 gives "4" and 1234.6 gives "1235";
        // the output follows the default locale.
        NumberFormat nf = NumberFormat.getInstance();
        //0表示有0位小数位，默认有3位小数
        nf.setMaximumFractionDigits(0);
        //不使用分组分隔符
        nf.setGroupingUsed(false);
        return nf.format(v);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_get_cash;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    /**
     * Posts a withdrawal with the amount as eth and the channel number as form; on code 0 it shows
     * a toast, posts ToCashEvent(true) and closes the screen, otherwise it shows the server's msg.
     */
    private void toGetCash(String money, int form) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The amount goes out as the raw editGetcash text, as a string; a put failure is
            // printed and the request is still sent.
            jsonObject.put("eth", money);
            jsonObject.put("form", form);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<String> observable = HttpNetUtil.toGetcash(jsonObject);
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("getcashTest", result);
            try {
                JSONObject response = new JSONObject(result);
                int code = response.getInt("code");
                if (code == 0) {
                    //成功
                    showToast("提现已提交审核");
                    EventBus.getDefault().post(new ToCashEvent(true));
                    finish();
                } else {
                    showToast(response.getString("msg"));
                    // dialog_cash_money is dismissed only when it has been set.
                    if (dialog_cash_money != null) {
                        dialog_cash_money.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (error) -> {
            error.printStackTrace();
        });
    }

    /**
     * Routes the four annotated views; submit is absent because initView gives it its own
     * listener.
     */
    @OnClick({R.id.bt_to_custome, R.id.img_toolbar_right, R.id.rel_cash_way, R.id.bt_exchange_heart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_to_custome:
                startActivity(new Intent(this, CallCustomeActivity.class));
                break;
            case R.id.img_toolbar_right:
                startActivity(new Intent(this, DealDetailsActivity.class));
                break;
            case R.id.rel_cash_way:
                // onActivityResult keys on the result code alone and does not check this request
                // code 1.
                startActivityForResult(new Intent(this, CashWayActivity.class), 1);
                break;
            case R.id.bt_exchange_heart:
                showEthDialog();
                break;
        }
    }

    //爱心兑换弹窗
    private Dialog dialog_eth;
    /**
     * Holds the latest text of the heart dialog's input, written by that dialog's watcher; it is
     * separate from the temp inside textWatcher.
     */
    CharSequence temp;

    /**
     * Builds a new dialog from dialog_heart on each call and stores it in dialog_eth, which both
     * the close icon and exchangeHeart dismiss.
     */
    private void showEthDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_heart, null);
        ImageView closeIcon = view.findViewById(R.id.icon_close_ethdialog);
        EditText et_eth = view.findViewById(R.id.edit_eth);
        TextView text_coin = view.findViewById(R.id.text_coins);
        Button bt_buy_sure = view.findViewById(R.id.bt_buy_sure);
        TextView charge = view.findViewById(R.id.text_charge);
        // The confirm button is disabled for an empty field, "0" or a lone point.
        et_eth.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // text_coin is updated only for non-empty, non-"0" input other than a lone point,
                // so clearing the field leaves the last value shown.
                if ("".equals((temp.toString())) || "0".equals(temp.toString()) || ".".equals(temp.toString())) {
                    bt_buy_sure.setEnabled(false);
                    bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_dialog_blank);
                } else {
                    bt_buy_sure.setEnabled(true);
                    bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_sure_buy);
                    text_coin.setText(temp);
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_eth.dismiss();
            }
        });

        dialog_eth = new Dialog(this, R.style.dialogTheme);
        dialog_eth.setContentView(view);

        dialog_eth.setCanceledOnTouchOutside(true);
        dialog_eth.show();
        // The same parsed amount is passed as both eth and sto.
        bt_buy_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //兑换爱心
                exchangeHeart(Double.parseDouble(et_eth.getText().toString()), Double.parseDouble(et_eth.getText().toString()));
            }
        });

    }

    //兑换爱心
    private void exchangeHeart(double eth, double sto) {
        // Sends eth and sto in one JSON body; on code 0 it posts EthEvent(true), closes the dialog
        // and shows a toast, otherwise it shows the server's msg and keeps the dialog open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eth", eth);
            jsonObject.put("sto", sto);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<String> observable = HttpNetUtil.exchangeHeart(jsonObject);
        observable.doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("exchangeHeart", result);
            try {
                JSONObject response = new JSONObject(result);
                int code = response.getInt("code");
                // msg is read before code is checked, so the response must carry msg for either
                // branch to run; otherwise the JSONException is caught and printed.
                String msg = response.getString("msg");
                if (code == 0) {
                    //成功兑换爱心
                    EventBus.getDefault().post(new EthEvent(true));
                    dialog_eth.dismiss();
                    showToast("兑换爱心成功");

                } else {
                    //兑换失败
                    showToast(msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, (error) -> {
            error.printStackTrace();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, and data must then carry a result extra.
        if (resultCode == 1) {
            int resultActivity = data.getExtras().getInt("result");

            // The result maps inversely: 1 shows icon_weixin and sets whichCash to 2, so
            // submission then checks isBindWx; 2 shows icon_zhifubao and sets whichCash to 1; any
            // other value changes nothing.
            switch (resultActivity) {
                case 1:
                    imgCashWay.setImageResource(R.mipmap.icon_weixin);
                    textCashWay.setText("微信");
                    whichCash = 2;
                    break;
                case 2:
                    imgCashWay.setImageResource(R.mipmap.icon_zhifubao);
                    textCashWay.setText("支付宝");
                    whichCash = 1;
                    break;
            }
        }
    }

}
