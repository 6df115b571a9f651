/*
 * Runs a wallet screen: it loads balance figures and a paged list of reward entries over HTTP, and
 * lets the user open a cash-out screen or exchange an entered amount through a dialog. initView
 * binds the views, registers with EventBus and starts the first wallet request and the page-1
 * reward request; reaching the bottom of the list asks for the next page. Responses are handled on
 * the main thread and fill shared fields such as canGetcash, canCashEdu and coin_change, which the
 * click handlers read later. ToCashEvent and MibiNumsEvent refresh or overwrite the balance text,
 * and a server code of 10021 on either load logs the user out and opens LoginActivity.
 */
package com.torrivo.svideo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.RewardsDetailsAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.ExchangeVipListBean;
import com.torrivo.svideo.bean.MiBiVipBean;
import com.torrivo.svideo.bean.RewardsDetailsBean;
import com.torrivo.svideo.event.EthEvent;
import com.torrivo.svideo.event.MibiNumsEvent;
import com.torrivo.svideo.event.ToCashEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.google.gson.Gson;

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

public class MIBiActivity extends BaseActivity {

    @BindView(R.id.recyc_mibi_viplevel_list)
    RecyclerView recycMibiViplevelList;
    @BindView(R.id.bt_get_cash)
    Button btGetCash;

    MiBiVipBean miBiVipBean;
    /**
     * The last page requested, starting at 1; a bottom hit increments it before asking, and a
     * failed request steps it back.
     */
    private int page = 1;
    /**
     * Page size sent with every reward request.
     */
    private int limit = 10;
    private ExchangeVipListBean exchangeVipListBean;
    private List<MiBiVipBean> list = new ArrayList<>();
    private Dialog exchange_dialog;
    /**
     * The adapter reads this list directly; each loaded page is appended and the list is never
     * cleared here.
     */
    private List<RewardsDetailsBean.DataBean.ListBean> list_rewards = new ArrayList<>();
    private double coin_change;
    /**
     * canGetcash and canCashEdu stay 0.0 until a wallet response with code 0 arrives, so a
     * cash-out tap before that passes zeros.
     */
    private double canGetcash;
    private double canCashEdu;
    private Dialog dialog_eth;

    /**
     * Last text seen by onTextChanged in the exchange dialog, read again in afterTextChanged.
     */
    CharSequence temp;
    private RewardsDetailsAdapter rewardsDetailsAdapter;
    private RewardsDetailsBean rewardsDetailsBean;
    private TextView text_empty;

    @BindView(R.id.bt_exchange_heart)
    Button btExchangeHeart;

    @BindView(R.id.text_yidongjie)
    TextView textYidongjie;

    @BindView(R.id.mibi_icon)
    TextView mibiIcon;

    /**
     * Frozen amount as delivered by MibiNumsEvent.
     */
    private int currentCoin = 0;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_m_i_bi;
    }

    @Override
    public void initView() {
        // Fills the @BindView fields and wires the click handler through MIBiActivity_ViewBinding;
        // this must come before any bound field is used.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so both subscriber methods receive events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        setToolbarTitleNormal("钱包");
        text_right_title.setVisibility(View.VISIBLE);
        text_right_title.setText(getString(R.string.rewards_details));
        recycMibiViplevelList = findViewById(R.id.recyc_mibi_viplevel_list);
        text_empty = findViewById(R.id.text_empty);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycMibiViplevelList.setLayoutManager(manager);
        // The adapter wraps list_rewards itself, so appending to that list and calling
        // notifyDataSetChanged is enough to show a new page.
        rewardsDetailsAdapter = new RewardsDetailsAdapter(list_rewards, MIBiActivity.this);


        // Both requests are asynchronous; their results are handled later on the main thread, once
        // the adapter below is attached.
        getWallet();
        getRewardsDetails(limit, page);

        recycMibiViplevelList.addItemDecoration(new RecyclerViewSpacesItemDecoration(18));
        recycMibiViplevelList.setAdapter(rewardsDetailsAdapter);
        recycMibiViplevelList.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // For example, with page 2 loaded, this requests page 3; if that request fails,
                // the handlers set the field back to 2, so the next bottom hit asks for 3 again.
                page += 1;
                getRewardsDetails(limit,page);
            }
        });

    }


    /**
     * Reloads the balances only when the event carries isToCash true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToCashEvent event) {
        if(event.isToCash()){
            getWallet();
        }
    }

    /**
     * The parameters shadow the fields, so the callbacks read the page number that was requested
     * and write the field explicitly when rolling back.
     */
    private void getRewardsDetails(int limit, int page) {
        HttpNetUtil.getRewardsDetailsWallet(limit, page, "", "")
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String s) -> {
                    Log.d("rewardsListtest", s);

                    try {
                        // A parse failure, or a missing data list reaching addAll, is caught by
                        // the catch below, which only prints it.
                        rewardsDetailsBean = new Gson().fromJson(s, RewardsDetailsBean.class);
                        if (rewardsDetailsBean.getCode() == 0) {

                            Log.d("listsize","" + list.size());
                            // Appends rather than replaces, so pages accumulate in request order.
                            list_rewards.addAll(rewardsDetailsBean.getData().getList());
                            rewardsDetailsAdapter.notifyDataSetChanged();

                        } else if (rewardsDetailsBean.getCode() == 10021) {
                            // Session-expired path: it clears the isLogin flag, finishes every
                            // activity tracked by ActivityCollector and opens LoginActivity; the
                            // return skips the empty-state toggle below.
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(MIBiActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            Intent intent = new Intent(MIBiActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            // The failed page is asked for again at the next bottom hit.
                            MIBiActivity.this.page = page - 1;
                        }

                        // Runs after success or any other code; for example, if page 1 returns no
                        // items, the list is hidden and the empty text is shown.
                        if (list_rewards.size() == 0) {
                            recycMibiViplevelList.setVisibility(View.GONE);
                            text_empty.setVisibility(View.VISIBLE);
                        } else {
                            recycMibiViplevelList.setVisibility(View.VISIBLE);
                            text_empty.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }, throwable -> {
                    throwable.printStackTrace();
                    // On a network error, the same rollback as a failing server code applies, so
                    // the page can be requested again.
                    MIBiActivity.this.page = page - 1;
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MibiNumsEvent event) {
        // The event's text is shown as is; parseDouble then throws for non-numeric text, after the
        // label has already been updated.
        mibiIcon.setText(event.getMibiNums());
        coin_change = Double.parseDouble(event.getMibiNums());
        currentCoin = event.getFrozen();
        textYidongjie.setText(String.valueOf(currentCoin));
    }

    /**
     * 保留0位小数
     */
    private static String formatDouble(double s) {
        // Uses the default locale with grouping off and rounds to whole numbers, so 1234.56
        // becomes "1235".
        NumberFormat nf = NumberFormat.getInstance();
        //如果想输出的格式用逗号隔开，可以设置成true
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(0);
        return nf.format(s);
    }


    /**
     * 获取钱包数据
     */
    private void getWallet() {
        // Fetches the balances and stores the figures that the labels and the cash-out button use.
        HttpNetUtil.ethBlance()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String s) -> {
                    Log.d("wallettest", s);
                    try {
                        miBiVipBean = new Gson().fromJson(s, MiBiVipBean.class);
                        // Always shows exactly two decimals with Chinese grouping, so 1234.5 is
                        // shown as "1,234.50".
                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
                        //保留两位小数
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(2);
                        if (miBiVipBean.getCode() == 0) {
                            // freezeEth is both stored in coin_change and shown in mibiIcon, while
                            // balance and balanceAmount are only stored for the cash-out screen.
                            coin_change = miBiVipBean.getData().getFreezeEth();
                            canGetcash = miBiVipBean.getData().getBalance();
                            canCashEdu = miBiVipBean.getData().getBalanceAmount();
                            mibiIcon.setText(nf.format(coin_change));
                            textYidongjie.setText(nf.format(miBiVipBean.getData().getFreezeBalance()));
                        } else if (miBiVipBean.getCode() == 10021) {
                            // Same session-expired handling as in getRewardsDetails.
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(MIBiActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            Intent intent = new Intent(MIBiActivity.this, LoginActivity.class);
                            startActivity(intent);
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
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // its subscriber methods.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_get_cash, R.id.bt_exchange_heart,R.id.text_right_title})
    public void onViewClicked(View view) {
        // All three ids are routed here by the view binding's listeners.
        switch (view.getId()) {
            case R.id.bt_get_cash:
                // The two extras take their values from the most recent successful wallet
                // response.
                startActivity(new Intent(MIBiActivity.this, GetCashActivity.class)
                        .putExtra("coin_change", canGetcash)
                        .putExtra("cash_edu",canCashEdu)
                );
                break;
            case R.id.bt_exchange_heart:
                showEthDialog();
                break;
            case R.id.text_right_title:
                startActivity(new Intent(MIBiActivity.this, RewardsDetailsActivity.class));
                break;

        }
    }


    private void showEthDialog() {
        // Each call inflates a new layout and creates a new Dialog stored in dialog_eth, so the
        // close button and a successful exchange dismiss the most recently created dialog.
        View view = LayoutInflater.from(MIBiActivity.this).inflate(R.layout.dialog_heart, null);
        ImageView close_ethdialog = view.findViewById(R.id.icon_close_ethdialog);
        EditText et_eth = view.findViewById(R.id.edit_eth);
        TextView text_coin = view.findViewById(R.id.text_coins);
        Button bt_buy_sure = view.findViewById(R.id.bt_buy_sure);

        TextView text_charge = view.findViewById(R.id.text_charge);

        // The watcher compares the whole current text, captured in temp, against a few literal
        // values.
        et_eth.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only records the text; the button state is decided in afterTextChanged,
                        // which runs after this method.
                        temp = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text, exactly "0" or a lone point disables confirm; "00" or "0.0"
                        // still enable it.
                        if ("".equals(temp.toString()) || "0".equals(temp.toString()) || ".".equals(temp.toString())) {
                            // Matches only exact strings, so "0.5" or "00" still enable the
                            // button.
                            bt_buy_sure.setEnabled(false);
                            bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_dialog_blank);
                        } else {
                            bt_buy_sure.setEnabled(true);
                            bt_buy_sure.setBackgroundResource(R.drawable.shape_eth_sure_buy);
                            // Mirrors the accepted text into the text_coins label.
                            text_coin.setText(temp);
                        }
                    }
                }
        );

        close_ethdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the field when clicked, so the listener works even though the dialog is
                // created after it is attached.
                dialog_eth.dismiss();
            }
        });
        dialog_eth = new Dialog(MIBiActivity.this, R.style.dialogTheme);
        dialog_eth.setContentView(view);
        // Tapping outside the dialog closes it without sending a request.
        dialog_eth.setCanceledOnTouchOutside(true);//外部点击取消
        dialog_eth.show();

        bt_buy_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eth and sto are parsed from the same field text, so the request always carries
                // two equal values.
                double eth = Double.parseDouble(et_eth.getText().toString());
                double sto = Double.parseDouble(et_eth.getText().toString());
                exchangeHeart(eth, sto);
            }
        });
    }

    private void exchangeHeart(double eth, double sto) {
        // Builds the request body {"eth": x, "sto": x}; put throws JSONException only for NaN or
        // infinite values, and that exception is caught and printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eth",eth);
            jsonObject.put("sto",sto);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.exchangeHeart(jsonObject)
                .doOnSubscribe(()->{

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("exchangeHeart",s);
                    try {
                        // If the response lacks code or msg, getInt or getString throws
                        // JSONException; it is caught and printed, and the dialog stays open.
                        JSONObject response = new JSONObject(s);
                        int code = response.getInt("code");
                        String msg = response.getString("msg");
                    if (code == 0){
                        // On code 0, EthEvent(true) tells other subscribers that an exchange
                        // succeeded before the dialog closes.
                        EventBus.getDefault().post(new EthEvent(true));
                        dialog_eth.dismiss();
                        showToast("兑换爱心成功");
                    }else {
                        // Any other code shows the server's message and leaves the dialog open for
                        // another try.
                        showToast(msg);
                    }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                },e -> {
                    e.printStackTrace();
                });

    }


}
